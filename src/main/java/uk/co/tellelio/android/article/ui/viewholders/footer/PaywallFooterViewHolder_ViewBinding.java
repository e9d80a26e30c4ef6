/*
 * Connects a PaywallFooterViewHolder to its layout. It assigns the title, the login and trial
 * buttons, the check-subscription text and the four bullet views. Clicks on the three action views
 * are routed to onLoginClick, onCheckSubscriptionClick and onTrialClick. It keeps its own
 * references to the clickable views so unbind can still remove their listeners after the holder's
 * fields are nulled.
 */
package uk.co.tellelio.android.article.ui.viewholders.footer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class PaywallFooterViewHolder_ViewBinding implements Unbinder {
  private PaywallFooterViewHolder target;

  /**
   * Held here because the holder's matching fields are set to null in unbind before the listeners
   * are removed.
   */
  private View loginBtnView;
  private View checkSubscriptionView;
  private View trialBtnView;

  @UiThread
  public PaywallFooterViewHolder_ViewBinding(final PaywallFooterViewHolder target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.premium_title, "field 'titleText'", TextView.class);
    View view;
    // The view is found once and then cast, because it serves both a field and a click method; the
    // string names both in any error.
    view = Utils.findRequiredView(source, R.id.paywall_login_btn, "field 'loginBtn' and method 'onLoginClick'");
    target.loginBtn = Utils.castView(view, R.id.paywall_login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    // A debouncing listener filters rapid repeated clicks before calling the holder's method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.paywall_check_subs_btn, "field 'checkSubscription' and method 'onCheckSubscriptionClick'");
    target.checkSubscription = Utils.castView(view, R.id.paywall_check_subs_btn, "field 'checkSubscription'", TextView.class);
    checkSubscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCheckSubscriptionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.paywall_trial_btn, "field 'trialBtn' and method 'onTrialClick'");
    target.trialBtn = Utils.castView(view, R.id.paywall_trial_btn, "field 'trialBtn'", Button.class);
    trialBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTrialClick();
      }
    });
    // The list order fixes the bullet indexes that bind matches against the config bullets.
    target.bulletPointViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.premium_benefit_1, "field 'bulletPointViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.premium_benefit_2, "field 'bulletPointViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.premium_benefit_3, "field 'bulletPointViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.premium_benefit_4, "field 'bulletPointViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PaywallFooterViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.loginBtn = null;
    target.checkSubscription = null;
    target.trialBtn = null;
    target.bulletPointViews = null;

    // Removing the listeners stops later clicks from reaching a holder whose fields are now null.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    checkSubscriptionView.setOnClickListener(null);
    checkSubscriptionView = null;
    trialBtnView.setOnClickListener(null);
    trialBtnView = null;
  }
}
