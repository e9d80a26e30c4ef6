/*
 * Fills the paywall footer shown under an article. Title, trial button text and up to four benefit
 * bullets come from RemoteConfig. Login state decides whether a login button or a link to re-check
 * subscriptions is shown. PaywallFooterViewHolder_ViewBinding forwards clicks on these three
 * actions to the PaywallActionsListener stored by the latest bind; before any bind, clicks do
 * nothing.
 */
package uk.co.tellelio.android.article.ui.viewholders.footer;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.ui.TopGravityDrawable;
import uk.co.tellelio.android.app.utils.Utils;
import uk.co.tellelio.android.app.utils.ViewUtils;
import uk.co.tellelio.android.article.ui.viewholders.ArticleBodyViewHolder;

/**
 * View holder class to display paywall.
 */

public class PaywallFooterViewHolder extends ArticleBodyViewHolder {

  @BindView(R.id.premium_title) TextView titleText;
  @BindView(R.id.paywall_login_btn) Button loginBtn;
  @BindView(R.id.paywall_check_subs_btn) TextView checkSubscription;
  @BindView(R.id.paywall_trial_btn) Button trialBtn;
  /**
   * The id order sets each view's index: config bullet i goes to the i-th view in this list.
   */
  @BindViews({
      R.id.premium_benefit_1,
      R.id.premium_benefit_2,
      R.id.premium_benefit_3,
      R.id.premium_benefit_4}) List<TextView> bulletPointViews;
  private PaywallActionsListener listener;

  public PaywallFooterViewHolder(View view, FlexibleAdapter adapter) {
    super(view, adapter);

    // One drawable and one wrapper are shared by all four bullet views; the wrapper keeps the icon
    // at the top of multi-line text.
    final Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_koala);
    final TopGravityDrawable drawable1 = new TopGravityDrawable(drawable);
    // Runs once per holder, so bind doesn't redo the icons. It relies on bulletPointViews being
    // assigned by the time super returns.
    ButterKnife.apply(bulletPointViews, new ButterKnife.Action<TextView>() {
      @Override
      public void apply(@NonNull TextView view, int index) {
        // setCompoundDrawables draws nothing unless bounds are set, so both drawables get the
        // icon's intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable1.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        view.setCompoundDrawables(drawable1, null, null, null);
      }
    });
  }

  public void bind(boolean isLoggedIn,
      RemoteConfig appConfig,
      String entitlementPriceWithCurrency,
      PaywallActionsListener listener) {
    // Exactly one of the login button and the re-check link is visible, and both are reset on
    // every bind.
    if (isLoggedIn) {
      loginBtn.setVisibility(View.GONE);
      checkSubscription.setVisibility(View.VISIBLE);
    } else {
      loginBtn.setVisibility(View.VISIBLE);
      checkSubscription.setVisibility(View.GONE);
    }
    ViewUtils.underlineText(checkSubscription);

    titleText.setText(appConfig.paywallTextTitle());
    trialBtn.setText(appConfig.paywallTextButton());

    List<String> bullets = appConfig.paywallTextBullets();
    // The loop runs over the four views, not the config list, so that list must hold at least four
    // entries; a null entry hides its view.
    final int bulletsViewsCount = bulletPointViews.size();
    for (int i = 0; i < bulletsViewsCount; i++) {
      final String bulletText = bullets.get(i);
      if (bulletText != null) {
        // Replaces the price placeholder in the bullet text with the given price-and-currency
        // string.
        bulletPointViews.get(i).setText(Utils.replacePricePlaceholder(bulletText , entitlementPriceWithCurrency));
      } else {
        bulletPointViews.get(i).setVisibility(View.GONE);
      }
    }

    // Stored last; the click methods below check it for null, so clicks before the first bind are
    // ignored.
    this.listener = listener;
  }

  @OnClick(R.id.paywall_check_subs_btn) void onCheckSubscriptionClick() {
    if (listener != null) {
      listener.onPaywallReCheckEntitlements();
    }
  }

  @OnClick(R.id.paywall_login_btn) void onLoginClick() {
    if (listener != null) {
      listener.onPaywallLogin();
    }
  }

  @OnClick(R.id.paywall_trial_btn) void onTrialClick() {
    if (listener != null) {
      listener.onPaywallStartFreeTrial();
    }
  }
}
