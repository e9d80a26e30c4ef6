/*
 * Connects AccountSettingsViewImpl to its layout. The constructor looks up each required view in
 * the source hierarchy, casts it to the field's type and stores it in the target. It also attaches
 * debounced click listeners to the four clickable views, which forward to the target's click
 * methods. Those four views are kept in fields so that unbind() can remove the listeners. unbind()
 * may run only once; it clears the target's fields and the listeners so the views no longer reach
 * the target.
 */
package uk.co.tellelio.android.settings.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class AccountSettingsViewImpl_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and that null then marks the bindings as already cleared.
   */
  private AccountSettingsViewImpl target;

  /**
   * Kept only so its click listener can be detached in unbind(); the same holds for the other
   * three view fields below.
   */
  private View view2131755212;

  private View view2131755213;

  private View view2131755211;

  private View view2131755217;

  @UiThread
  public AccountSettingsViewImpl_ViewBinding(final AccountSettingsViewImpl target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the source. The description string only
    // supplies the wording of that error.
    view = Utils.findRequiredView(source, R.id.premium_login_btn, "field 'loginButton' and method 'onLoginClick'");
    target.loginButton = Utils.castView(view, R.id.premium_login_btn, "field 'loginButton'", TextView.class);
    view2131755212 = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a fast
    // double tap runs onLoginClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.premium_logout_btn, "field 'logoutButton' and method 'onLogoutClick'");
    target.logoutButton = Utils.castView(view, R.id.premium_logout_btn, "field 'logoutButton'", TextView.class);
    view2131755213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLogoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_register_btn, "field 'registerButton' and method 'onRegister'");
    target.registerButton = Utils.castView(view, R.id.settings_register_btn, "field 'registerButton'", TextView.class);
    view2131755211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRegister();
      }
    });
    // Views without click handlers are only looked up and typed; no listener or extra field is
    // kept for them.
    target.loginStatus = Utils.findRequiredViewAsType(source, R.id.premium_login_status_txt, "field 'loginStatus'", TextView.class);
    target.loginStatusInactive = Utils.findRequiredViewAsType(source, R.id.premium_login_subscription_inactive, "field 'loginStatusInactive'", TextView.class);
    target.playSubscriptionContainer = Utils.findRequiredView(source, R.id.premium_play_subscription_status_container, "field 'playSubscriptionContainer'");
    target.playSubscriptionPeriod = Utils.findRequiredViewAsType(source, R.id.premium_play_iap_period_txt, "field 'playSubscriptionPeriod'", TextView.class);
    // The manage view is stored as a plain View, so no cast step is needed before assigning it.
    view = Utils.findRequiredView(source, R.id.premium_manage_play_subscription, "field 'playManageSubscription' and method 'onManageClick'");
    target.playManageSubscription = view;
    view2131755217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onManageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingsViewImpl target = this.target;
    // A second unbind() throws here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the target's references to every bound view.
    target.loginButton = null;
    target.logoutButton = null;
    target.registerButton = null;
    target.loginStatus = null;
    target.loginStatusInactive = null;
    target.playSubscriptionContainer = null;
    target.playSubscriptionPeriod = null;
    target.playManageSubscription = null;

    // Removing the listeners detaches the anonymous classes, each of which holds the target, from
    // the views.
    view2131755212.setOnClickListener(null);
    view2131755212 = null;
    view2131755213.setOnClickListener(null);
    view2131755213 = null;
    view2131755211.setOnClickListener(null);
    view2131755211 = null;
    view2131755217.setOnClickListener(null);
    view2131755217 = null;
  }
}
