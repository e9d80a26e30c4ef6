/*
 * Callback contract with two no-argument hooks, one for subscribing and one for logging in.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders.footer;

public interface PaywallActionsListener {

    void onSubscribeNow();

    void onPaywallLogin();

}
