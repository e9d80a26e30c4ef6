package uk.co.tellelio.android.article.ui.viewholders.footer;

/**
 * Communication contract for classes, that can react on {@link PaywallFooterViewHolder} actions.
 */
public interface PaywallActionsListener {

  /**
   * Called when the user wishes to login.
   */
  void onPaywallLogin();

  /**
   * Called when the user wishes to re-check existing entitlements.
   */
  void onPaywallReCheckEntitlements();

  /**
   * Called when free trial button is clicked.
   */
  void onPaywallStartFreeTrial();
}
