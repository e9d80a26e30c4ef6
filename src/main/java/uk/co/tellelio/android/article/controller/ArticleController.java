/*
 * Callbacks ArticleFragment offers to code it hands itself to: the host activity, refresh and
 * sponsor-link handling, and the paywall and registration-wall listeners.
 */
package uk.co.tellelio.android.article.controller;

import android.app.Activity;

import uk.co.tellelio.android.article.ui.viewholders.footer.PaywallActionsListener;
import uk.co.tellelio.android.article.ui.viewholders.footer.RegistrationWallListener;

public interface ArticleController {

  Activity activity();

  void onArticleRefresh();

  void onSponsorLinkClicked(String url);

  PaywallActionsListener paywallListener();

  RegistrationWallListener regwallListener();
}
