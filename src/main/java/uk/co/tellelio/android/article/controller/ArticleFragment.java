/*
 * Shows a single article. It reads ArticleInfo from its arguments, gets dependencies injected
 * through the host BrowserActivity's Dagger component, and on start applies colours, registers for
 * entitlement changes and loads the article. Loads go from ContentRepository into loadListener. A
 * success is transformed on an io thread and shown on the main thread; a failure builds a
 * placeholder NewsArticle and shows a broken-article error if the fragment is visible. Paywall and
 * registration-wall buttons start login, registration or a purchase. An OK result for request code
 * 5478 or 5479, or a change in entitlements, reloads the article.
 */
package uk.co.tellelio.android.article.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.content.ContentRepository;
import uk.co.tellelio.android.app.content.model.ArticleInfo;
import uk.co.tellelio.android.app.content.model.ColourScheme;
import uk.co.tellelio.android.app.content.net.NetworkStateDetector;
import uk.co.tellelio.android.app.controllers.BaseFragment;
import uk.co.tellelio.android.app.persistence.PreferencesManager;
import uk.co.tellelio.android.app.ui.BaseView;
import uk.co.tellelio.android.article.ads.ArticleAdGenerator;
import uk.co.tellelio.android.article.ads.ArticleAdInjector;
import uk.co.tellelio.android.article.injection.ArticleModule;
import uk.co.tellelio.android.article.ui.ArticleView;
import uk.co.tellelio.android.article.ui.OnArticleLoadedListener;
import uk.co.tellelio.android.article.ui.SoftRegwallDialogFragment;
import uk.co.tellelio.android.article.ui.model.ArticleTransformer;
import uk.co.tellelio.android.article.ui.model.NewsArticle;
import uk.co.tellelio.android.article.ui.viewholders.footer.PaywallActionsListener;
import uk.co.tellelio.android.article.ui.viewholders.footer.RegistrationWallListener;
import uk.co.tellelio.android.browser.controller.BrowserActivity;
import uk.co.tellelio.android.browser.controller.BrowserController;
import uk.co.tellelio.android.browser.controller.LoginRegisterActivity;
import uk.co.tellelio.corelib.UserManager;
import uk.co.tellelio.corelib.contentapi.model.Article;

public class ArticleFragment extends BaseFragment implements ArticleController {

  /**
   * One builder is reused for every sponsor link, and its toolbar colour is set again before each
   * launch.
   */
  private final CustomTabsIntent.Builder customTabsBuilder = new CustomTabsIntent.Builder();

  /**
   * Taken from the last loaded Article; loadArticle reloads when this is true and the user has
   * since gained premium.
   */
  private boolean paywallVisible;
  private NewsArticle newsArticle;
  /**
   * Set true only after a successful transform and never reset except by a load error.
   */
  private boolean articleLoaded;
  /**
   * Set by a load error and cleared by the next successful transform; setUserVisibleHint uses it
   * to show the broken-article error again.
   */
  private boolean articleBroken;
  private ColourScheme colourScheme;
  private ArticleInfo articleInfo;
  private OnArticleLoadedListener articleLoadedListener;
  private final ContentRepository.ArticleLoadListener loadListener = new ContentRepository.ArticleLoadListener() {
    @Override public void onArticleLoadError() {
      // Builds a placeholder from the ArticleInfo so that currentArticle() still returns something
      // after a failure.
      newsArticle = new NewsArticle(articleInfo, getColourScheme(articleInfo));
      Timber.d(newsArticle.getHeadline());
      articleLoaded = false;
      articleBroken = true;

      if (getUserVisibleHint()) {
        view.showArticleBrokenError(activity().isOnline());
      }
    }

    @Override public void onArticleLoaded(Article article) {
      // A cached article served while offline triggers network diagnostics.
      if (article.isFromCache() && networkDetector.isOffline()) {
        networkDetector.getNetworkDiagnostics(false);
      }

      Timber.d(article.getHeadline());
      transform(article);
      // Set straight after transform is started; the transform itself finishes later, in
      // onArticleTransformed.
      paywallVisible = article.showPaywall();
    }
  };
  /**
   * Each action first checks that the device is online and otherwise shows the modal offline
   * error.
   */
  private final PaywallActionsListener paywallListener = new PaywallActionsListener() {
    @Override public void onPaywallLogin() {
      if (activity().isOnline()) {
        // Saves the scroll position so that onArticleTransformed can restore it after the reload
        // that follows login.
        view.saveScrollState();
        LoginRegisterActivity.launchFromRegWallLoginButton(getActivity(), ArticleFragment.this, null, null);
      } else {
        view.showModalErrorMsg(R.string.network_error_dialog_title, R.string.network_error_offline);
      }
    }

    @Override public void onPaywallReCheckEntitlements() {
      if (activity().isOnline()) {
        view.showLoading();
        // The outcome comes back through entitlementsListener, which reloads the article on
        // success.
        user.checkEntitlements(true);
      } else {
        view.showModalErrorMsg(R.string.network_error_dialog_title, R.string.network_error_offline);
      }
    }

    @Override public void onPaywallStartFreeTrial() {
      if (activity().isOnline()) {
        view.saveScrollState();
        // The host activity must implement BrowserController or this cast throws; the null check
        // covers a fragment that is not attached.
        BrowserController activity = (BrowserController) getActivity();
        if (activity != null) {
          activity.startIAPSubscriptionSignup();
        }
      } else {
        view.showModalErrorMsg(R.string.network_error_dialog_title, R.string.network_error_offline);
      }
    }
  };

  private final RegistrationWallListener regwallListener = new RegistrationWallListener() {
    @Override public void loginButtonClicked(String title, String subTitle) {
      LoginRegisterActivity.launchFromRegWallLoginButton(getActivity(), ArticleFragment.this, title, subTitle);
    }

    @Override public void registerButtonClicked(String title, String subTitle) {
      LoginRegisterActivity.launchFromRegWallRegisterButton(getActivity(), ArticleFragment.this, title, subTitle);
    }
  };

  /**
   * Registered in onStart and removed in onStop, so it receives callbacks only while the fragment
   * is started.
   */
  private final UserManager.EntitlementsListener entitlementsListener =
      new UserManager.EntitlementsListener() {
        @Override public void onEntitlementCancelled() {
        }

        @Override public void onEntitlementLoggedOut() {
          // Reloads so that the article shows the logged-out state, then reports the logout.
          reloadArticle();
          view.showUserLoggedOutError();
        }

        @Override public void onEntitlementUpdateError() {
          view.showEntitlementsGenericError();
        }

        @Override public void onEntitlementUpdateNoEntitlements() {
          // Reports no entitlements only for a premium article that is currently visible.
          if (articleInfo.isPremium() && getUserVisibleHint()) {
            view.showNoEntitlementsError();
          }
        }

        @Override public void onEntitlementUpdateSuccess() {
          reloadArticle();
        }
      };

  /**
   * Set when onFragmentDisplayed runs before any article exists; onArticleTransformed then shows
   * the soft regwall once and clears it.
   */
  private boolean checkRegwallOnLoad = false;

  private ColourScheme getColourScheme(ArticleInfo info) {
    // Colours depend on the section uid and the premium flag.
    return content.getContent().getArticleColours(info.getSectionUid(), info.isPremium());
  }

  private void launchSponsorLink(String sponsorLogoUrl) {
    if(getActivity() != null){
      int color = getColourScheme(articleInfo).getPrimary();
      customTabsBuilder.setToolbarColor(color);
      CustomTabsIntent customTabsIntent = customTabsBuilder.build();
      customTabsIntent.launchUrl(getActivity(), Uri.parse(sponsorLogoUrl));
    }
  }

  private void loadArticle() {
    // Reloads when nothing is loaded yet, or when a paywall was shown and the user now has
    // premium. For example, paywallVisible true and hasPremium true gives a reload; otherwise the
    // loading state is just dismissed.
    if (!articleLoaded || (paywallVisible && user.hasPremium())) {
      reloadArticle();
    } else {
      view.dismissLoading();
    }
  }

  /**
   * Stores the info under "article", where initComponent reads it back.
   */
  public static ArticleFragment newInstance(ArticleInfo info) {
    ArticleFragment fragment = new ArticleFragment();
    Bundle args = new Bundle();
    args.putParcelable("article", info);
    fragment.setArguments(args);
    return fragment;
  }

  private void onArticleTransformError(Throwable thr) {
    Timber.d("Error: %s", thr.getMessage());
    showErrorIfVisible();
  }

  private void onArticleTransformed(NewsArticle article) {
    Timber.d(article.getHeadline());
    // The host is told only about the first successful load; later reloads skip it.
    if (!articleLoaded) {
      articleLoadedListener.onArticleLoaded(article);
    }
    articleLoaded = true;
    articleBroken = false;
    newsArticle = article;
    view.showArticle(article);
    view.restoreScrollState();

    // Ads are preloaded on the first scroll, and any error from that is swallowed.
    view.onFirstScroll(() -> {
      try {
        adGenerator.preloadAdsForLocationId(getContext(), article.getTmgId());
      } catch (Throwable ignored) {}
    });
    if (checkRegwallOnLoad && getUserVisibleHint()) {
      showSoftpaywall(newsArticle);
      checkRegwallOnLoad = false;
    }
  }

  private void showErrorIfArticleBroken() {
    if (articleBroken) {
      view.showArticleBrokenError(activity().isOnline());
    }
  }

  private void showErrorIfVisible() {
    // Shows the generic error only when no article has loaded yet, so an article already on screen
    // stays there.
    if (!articleLoaded && getUserVisibleHint()) {
      view.showError(activity().isOnline());
    }
  }

  private void showSoftpaywall(NewsArticle newsArticle) {
    // The dialog appears only for an article with a soft regwall, when prefs allow it for that
    // channel and the user is not logged in.
    if (newsArticle.hasSoftRegwall()
        && prefs.shouldDisplaySoftRegwall(newsArticle.regwallChannel())
        && !user.isLoggedIn()) {
      //soft regwall
      SoftRegwallDialogFragment softRegwallDialogFragment =
          SoftRegwallDialogFragment.newInstance(this.newsArticle.getRegwall(), prefs);
      // Request code 300 is not one that onActivityResult handles itself, so an OK result for it
      // goes to the superclass.
      softRegwallDialogFragment.setTargetFragment(this, 300);
      softRegwallDialogFragment.show(getFragmentManager(), "Custom Fragment");
    }
  }

  private void transform(Article article) {
    // The transform runs on the io scheduler, and both its success and its error are delivered on
    // the main thread.
    transformer.transform(article, this.articleInfo, this,
        this.colourScheme)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onArticleTransformed, this::onArticleTransformError);
  }

  /**
   * This field and the ones below are filled by ArticleFragment_MembersInjector and stay null
   * until then.
   */
  ArticleView view;
  @Override protected final BaseView baseView() {
    return view;
  }

  ContentRepository content;
  UserManager user;
  NetworkStateDetector networkDetector;
  PreferencesManager prefs;
  ArticleTransformer transformer;
  RemoteConfig config;
  ArticleAdGenerator adGenerator;
  ArticleAdInjector adInjector;

  public NewsArticle currentArticle() {
    return newsArticle;
  }

  @Override public void initComponent(Context context) {
    // With no arguments, articleInfo stays null; onStart reads it, so the fragment needs the
    // arguments that newInstance sets.
    if (getArguments() == null) {
      Crashlytics.log("No arguments found");
      articleInfo = null;
    } else {
      articleInfo = getArguments().getParcelable("article");
    }

    ((BrowserActivity) context).getDaggerComponent()
        .plus(new ArticleModule(this, articleInfo, paywallListener))
        .inject(this);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results that are not OK are ignored and are not passed to the superclass.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 5478:
        case 5479:
          reloadArticle();
          break;
        default:
          super.onActivityResult(requestCode, resultCode, data);
          break;
      }
    }
  }

  @Override public void onArticleRefresh() {
    // Refresh feedback shows only for an online request; offline, it is turned off and an error is
    // shown.
    if (activity().isOnline()) {
      view.enableRefreshFeedback(true);
      content.requestArticle(this.articleInfo, loadListener);
    } else {
      view.enableRefreshFeedback(false);
      view.showModalErrorMsg(R.string.network_error_dialog_title, R.string.network_error_offline);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The host activity must be a BrowserActivity, which receives the first-load callback.
    articleLoadedListener = (BrowserActivity) getActivity();
  }

  public void onFragmentDisplayed() {
    // Shows the soft regwall now if an article exists; otherwise defers it until the transform
    // completes.
    if (newsArticle != null) {
      showSoftpaywall(newsArticle);
      checkRegwallOnLoad = false;
    } else {
      checkRegwallOnLoad = true;
    }
  }

  @Override public void onSponsorLinkClicked(String sponsorLink) {
    Timber.d("sponsored logo clicked");
    if (activity().isOnline()) {
      if (sponsorLink != null) {
        launchSponsorLink(sponsorLink);
      }
    } else {
      view.showModalErrorMsg(R.string.network_error_dialog_title, R.string.network_error_offline);
    }
  }

  @Override public void onStart() {
    super.onStart();
    this.colourScheme = getColourScheme(articleInfo);
    view.setColourScheme(this.colourScheme);
    view.createHeadlineView(articleInfo, this.colourScheme);
    user.addEntitlementsListener(entitlementsListener);
    // Entitlements are checked without forcing, only for premium articles or those opened from a
    // notification.
    if (articleInfo.isPremium() || TextUtils.equals(articleInfo.getSource(), "notification")) {
      user.checkEntitlements(false);
    }
    loadArticle();
  }

  @Override public void onStop() {
    super.onStop();
    // Cancels the pending article request and the user manager's work, and stops entitlement
    // callbacks.
    content.cancelArticleRequest(articleInfo);
    user.cancel();
    user.removeEntitlementsListener(entitlementsListener);
  }

  @Override public PaywallActionsListener paywallListener() {
    return paywallListener;
  }

  @Override public RegistrationWallListener regwallListener() {
    return regwallListener;
  }

  public void reloadArticle() {
    // Does nothing until content has been injected.
    if (content != null) {
      content.requestArticle(this.articleInfo, loadListener);
    }
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    // Becoming visible loads the article or dismisses loading, and shows the broken-article error
    // again. Becoming hidden hides errors if the view exists.
    if (isVisibleToUser) {
      loadArticle();
      showErrorIfArticleBroken();
    } else if (view != null) {
      view.hideErrors();
    }
    // The superclass is updated last, after the steps above have run.
    super.setUserVisibleHint(isVisibleToUser);
  }
}
