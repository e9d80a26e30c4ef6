/*
 * Shows a single article and controls its paywall, login and soft registration wall. The
 * ArticleInfo and ColourScheme come from a Binder stored in the fragment arguments. onStart
 * subscribes to saved premium URL changes, registers for entitlement updates and loads the
 * article; onStop undoes each of these steps. ArticleRepository delivers the raw Article to
 * loadListener, which sets the wall type and runs ArticleTransformer off the main thread. The
 * resulting NewsArticle is shown on the main thread. The flags articleLoaded, articleBroken,
 * paywallVisible and checkRegwallOnLoad carry state between the load callbacks, the visibility
 * changes and onFragmentDisplayed.
 */
package uk.co.tellelio.android.browser.article.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.support.customtabs.CustomTabsIntent;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import dagger.android.support.AndroidSupportInjection;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.controllers.BaseFragment;
import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.app.ui.BaseView;
import uk.co.tellelio.android.app.ui.login.controller.LoginRegisterActivity;
import uk.co.tellelio.android.app.ui.registration.SoftRegwallDialogFragment;
import uk.co.tellelio.android.browser.article.ads.ArticleAdGenerator;
import uk.co.tellelio.android.browser.article.analytics.ArticleAnalytics;
import uk.co.tellelio.android.browser.article.ui.ArticleView;
import uk.co.tellelio.android.browser.article.ui.OnArticleLoadedListener;
import uk.co.tellelio.android.browser.article.ui.model.ArticleTransformer;
import uk.co.tellelio.android.browser.article.ui.model.NewsArticle;
import uk.co.tellelio.android.browser.article.ui.model.assets.WallType;
import uk.co.tellelio.android.browser.article.ui.viewholders.footer.PaywallActionsListener;
import uk.co.tellelio.android.browser.article.ui.viewholders.footer.RegistrationWallListener;
import uk.co.tellelio.android.browser.controller.BrowserActivity;
import uk.co.tellelio.android.browser.repo.ArticleRepository;
import uk.co.tellelio.android.common.RxSchedulers;
import uk.co.tellelio.android.common.net.NetworkStateDetector;
import uk.co.tellelio.android.content.model.ArticleInfo;
import uk.co.tellelio.android.content.model.ColourScheme;
import uk.co.tellelio.corelib.PremiumTasterLookup;
import uk.co.tellelio.corelib.UserManager;
import uk.co.tellelio.corelib.contentapi.model.Article;

public class ArticleFragment extends BaseFragment implements ArticleController {
  /**
   * These package-private fields are assigned by ArticleFragment_MembersInjector during the
   * injection in onAttach. They are null before that.
   */
  ArticleView view;
  ArticleRepository content;
  PremiumTasterLookup premiumTasterLookupImpl;
  UserManager user;
  ArticleAdGenerator adGenerator;
  /**
   * A second UserManager field, injected separately from user. Only getWallType reads this one.
   */
  UserManager userManager;
  ArticleTransformer transformer;
  LocalPersistentStore localStore;
  RemoteConfig config;
  NetworkStateDetector networkDetector;
  RxSchedulers schedulers;
  ArticleAnalytics analytics;
  private OnArticleLoadedListener articleLoadedListener;
  private ArticleInfo articleInfo;
  private final CustomTabsIntent.Builder customTabsBuilder = new CustomTabsIntent.Builder();
  private ColourScheme colourScheme = ColourScheme.getDefaultScheme();
  /**
   * True once a transform has succeeded. It makes loadArticle skip a fetch and makes visibility
   * changes notify the activity.
   */
  private boolean articleLoaded;
  /**
   * Set by a load error and cleared by a successful transform. Becoming visible shows the
   * broken-article error while it is set.
   */
  private boolean articleBroken;
  private NewsArticle newsArticle;
  private boolean paywallVisible;
  /**
   * Created in onStart and unsubscribed in onStop.
   */
  private Subscription premiumURLObserver;

  private final ArticleRepository.ArticleLoadListener
      loadListener =
      new ArticleRepository.ArticleLoadListener() {
        @Override
        public void onArticleLoaded(Article article) {
          // An article served from cache while offline also triggers network diagnostics.
          if (article.isFromCache() && networkDetector.isOffline()) {
            networkDetector.getNetworkDiagnostics(false);
          }

          /*
          Check if article is from Notification. If true then update articleInfo
          */
          if (articleInfo.isNotification()) {
            syncArticleInfo(article);
          }
          // The wall type is written into articleInfo before transform runs, so the transformer
          // receives it through the same articleInfo.
          articleInfo.setWallType(getWallType(article, articleInfo));
          timber.log.Timber.d(article.getHeadline());
          transform(article);
          // transform only subscribes, and its result reaches onArticleTransformed later on the
          // main thread. This flag is the article's own paywall flag and is read by loadArticle on
          // later visits.
          paywallVisible = article.showPaywall();
        }

        @Override
        public void onArticleLoadError() {
          // A NewsArticle built from articleInfo alone keeps currentArticle from returning null
          // after a failed load.
          newsArticle = new NewsArticle(articleInfo, colourScheme);
          timber.log.Timber.d(newsArticle.getHeadline());
          articleLoaded = false;
          articleBroken = true;
          // Only the visible page shows the error now. A page that becomes visible later shows it
          // through showErrorIfArticleBroken.
          if (getUserVisibleHint()) {
            view.showArticleBrokenError(activity().isOnline());
          }
        }
      };

  private final PaywallActionsListener paywallListener = new PaywallActionsListener() {
    @Override
    public void onSubscribeNow() {
      final Intent intent = new Intent(Intent.ACTION_VIEW);
      // The configured URL is trimmed of surrounding whitespace and opened by any app that handles
      // ACTION_VIEW.
      intent.setData(Uri.parse(config.subscribeNowUrl().trim()));
      startActivity(intent);
    }

    @Override
    public void onPaywallLogin() {
      if (activity().isOnline()) {
        // The scroll position is saved before login so that restoreScrollState can return to it
        // once the reloaded article is shown.
        view.saveScrollState();
        LoginRegisterActivity.launchLoginFromFragment(getActivity(), ArticleFragment.this, null, null);
      } else {
        view.showNotAvailableOfflineMsg();
      }
    }
  };

  private final RegistrationWallListener regwallListener = new RegistrationWallListener() {
  };

  /**
   * A successful entitlement update or a logout reloads the article so the wall matches the user's
   * new rights. The no-entitlements error appears only for premium articles on the visible page.
   */
  private final UserManager.EntitlementsListener entitlementsListener = new UserManager.EntitlementsListener() {

    @Override
    public void onEntitlementUpdateSuccess() {
      reloadArticle();
    }

    @Override
    public void onEntitlementUpdateNoEntitlements() {
      if (articleInfo.isPremium()) {
        if (getUserVisibleHint()) {
          view.showNoEntitlementsError();
        }
      }
    }

    @Override
    public void onEntitlementUpdateError() {
      view.showEntitlementsGenericError();
    }

    @Override
    public void onEntitlementCancelled() {

    }

    @Override
    public void onEntitlementLoggedOut() {
      reloadArticle();
      view.showUserLoggedOutError();
    }
  };
  /**
   * Set when the page is displayed before its article is ready, so that onArticleTransformed shows
   * the soft registration wall once the article arrives.
   */
  private boolean checkRegwallOnLoad = false;

  /**
   * The two objects travel in a Binder inside the arguments Bundle rather than being parcelled. If
   * the Bundle later returns anything other than a ParamBinder, initComponent closes the activity.
   */
  public static ArticleFragment newInstance(ArticleInfo articleInfo, ColourScheme colourScheme) {
    ArticleFragment fragment = new ArticleFragment();

    final Bundle b = new Bundle();
    final ParamBinder binder = new ParamBinder(articleInfo, colourScheme);
    b.putBinder("param_binder", binder);
    fragment.setArguments(b);
    return fragment;
  }

  @Override
  public void initComponent(Context context) {
    Bundle b = getArguments();
    // Missing arguments or a foreign binder both close the activity. The cast requires the context
    // to be an Activity.
    if (b == null) {
      abortBrowser((Activity) context);
      return;
    }

    final IBinder binder = b.getBinder("param_binder");
    if (!(binder instanceof ParamBinder)) {
      abortBrowser((Activity) context);
      return;
    }

    final ParamBinder paramsBinder = (ParamBinder) binder;
    articleInfo = paramsBinder.articleInfo;
    colourScheme = paramsBinder.colourScheme;
  }

  @Override
  public void onAttach(Context context) {
    // Injection runs before super.onAttach, so the fields are already set for any work the base
    // class does there.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  private void abortBrowser(final Activity context) {
    Crashlytics.log("No arguments found");
    articleInfo = null;
    context.finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The host activity must be a BrowserActivity, otherwise this cast throws.
    articleLoadedListener = (BrowserActivity) getActivity();
  }

  @Override
  public void onStart() {
    super.onStart();

    premiumURLObserver = premiumTasterLookupImpl.monitorSavedURLs()
        .subscribe(articleURLs -> reloadArticleIfPremium());

    view.setColourScheme(colourScheme);
    view.createHeadlineView(articleInfo, colourScheme);

    user.addEntitlementsListener(entitlementsListener);
    // Entitlements are checked up front for premium articles and for articles whose source is
    // notification, before the load starts.
    if (articleInfo.isPremium() || TextUtils.equals(articleInfo.getSource(), "notification")) {
      user.checkEntitlements(false);
    }

    loadArticle();
  }

  private void reloadArticleIfPremium() {
    if (articleInfo.isPremium()) {
      reloadArticle();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Undoes each step of onStart: the URL subscription, the pending article request, the user
    // operations and the entitlements listener.
    premiumURLObserver.unsubscribe();

    content.cancelRequest(articleInfo);
    user.cancel();

    user.removeEntitlementsListener(entitlementsListener);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results other than RESULT_OK are dropped here without reaching super, whatever their request
    // code.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 5478:
        case 5479:
          // Both login requests reload the article.
          reloadArticle();
          break;
        default:
          super.onActivityResult(requestCode, resultCode, data);
          break;
      }
    }
  }

  public void reloadArticle() {
    // content is null until injection has run, and then nothing is requested.
    if (content != null) {
      content.requestArticle(articleInfo, loadListener);
    }
  }

  private void loadArticle() {
    // A fetch is skipped only when the article is already loaded and either no paywall was shown
    // or the user still lacks premium. For example, with the article loaded, the paywall visible
    // and hasPremium now true, the condition is false and the article is fetched again so the wall
    // can be dropped.
    if (articleLoaded && (!paywallVisible || !user.hasPremium())) {
      view.dismissLoading();
    } else {
      reloadArticle();
    }
  }

  private void syncArticleInfo(final Article article) {
    articleInfo.setIsPremium(article.isPremium());
  }

  private void transform(final Article article) {
    // The transform runs on the io scheduler and delivers to the success or error handler on the
    // main thread.
    transformer.transform(article, articleInfo, this, colourScheme)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onArticleTransformed, this::onArticleTransformError);
  }

  private WallType getWallType(final Article article, final ArticleInfo articleInfo) {
    // A wall applies to a premium article read without premium, or to any article with a hard
    // registration wall. For example, a logged-in user without premium opening a premium article
    // gets SUBSCRIBE_NOW_REG, and an anonymous user gets SUBSCRIBE_NOW_ANON.
    if (
        (article.isPremium() && !userManager.hasPremium()) ||
        article.hasHardRegwall()) {
      if (userManager.isLoggedIn()) return WallType.SUBSCRIBE_NOW_REG;
      else return WallType.SUBSCRIBE_NOW_ANON;
    } else {
      return WallType.NONE;
    }
  }

  private void showErrorIfVisible() {
    // Once an article has loaded, a later failed transform leaves the shown article in place and
    // shows no error.
    if (!articleLoaded && getUserVisibleHint()) {
      view.showError(activity().isOnline());
    }
  }

  private void onArticleTransformed(final NewsArticle newsArticle) {
    timber.log.Timber.d(newsArticle.getHeadline());

    // The activity is told only about the first successful load. Reloads after login or
    // entitlement changes do not notify it again.
    if (!articleLoaded) {
      articleLoadedListener.onArticleLoaded(newsArticle);
    }

    articleLoaded = true;
    articleBroken = false;
    this.newsArticle = newsArticle;

    adGenerator.preloadAdsForLocationId(getContext(), newsArticle.getTmgId());

    view.showArticle(newsArticle);
    // Scroll state is restored after showArticle so that a position saved before login applies to
    // the new content.
    view.restoreScrollState();

    if (checkRegwallOnLoad && getUserVisibleHint()) {
      showSoftRegwall(this.newsArticle);
      checkRegwallOnLoad = false;
    }
  }

  private void showSoftRegwall(final NewsArticle article) {
    // The soft wall appears only when the article has one, the local store allows it for that
    // regwall channel, and the user is logged out.
    if (article.getHasSoftRegwall() &&
        localStore.shouldDisplaySoftRegwall(article.getRegwallChannel()) &&
        !user.isLoggedIn()) {
      final SoftRegwallDialogFragment
          dialog =
          SoftRegwallDialogFragment.newInstance(article.getRegwall(), localStore);
      // The dialog reports back to this fragment with request code 300.
      dialog.setTargetFragment(ArticleFragment.this, 300);
      dialog.show(getFragmentManager(), "Custom Fragment");
    }
  }

  private void onArticleTransformError(final Throwable e) {
    timber.log.Timber.d("Error: %s", e.getMessage());
    showErrorIfVisible();
  }

  @Override
  public void onSponsorLinkClicked(final String url) {
    timber.log.Timber.d("sponsored logo clicked");
    if (activity().isOnline()) {
      launchSponsorLink(url);
    } else {
      view.showNotAvailableOfflineMsg();
    }
  }

  @Override
  public void onArticleRefresh() {
    if (activity().isOnline()) {
      // When online, a refresh re-requests the article with refresh feedback enabled. When
      // offline, the feedback is turned off and a message is shown instead.
      view.enableRefreshFeedback(true);
      content.requestArticle(articleInfo, loadListener);
    } else {
      view.enableRefreshFeedback(false);
      view.showNotAvailableOfflineMsg();
    }
  }

  @Override
  public PaywallActionsListener paywallListener() {
    return paywallListener;
  }

  private void launchSponsorLink(final String url) {
    // A detached fragment has no activity, and then the link is not opened.
    if (getActivity() != null) {
      int colorPrimary = colourScheme.getPrimary();
      customTabsBuilder.setToolbarColor(colorPrimary);
      final CustomTabsIntent customTabsIntent = customTabsBuilder.build();
      customTabsIntent.launchUrl(getActivity(), Uri.parse(url));
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    // Becoming visible may fetch the article again through loadArticle, shows any broken-article
    // error and tells the activity which article is visible. super runs last, so
    // getUserVisibleHint still returns the previous value during these calls.
    if (isVisibleToUser) {
      loadArticle();
      showErrorIfArticleBroken();
      if (articleLoaded) {
        articleLoadedListener.onArticleVisible(newsArticle);
      }
    } else {
      if (view != null) {
        view.hideErrors();
      }
    }
    super.setUserVisibleHint(isVisibleToUser);
  }

  private void showErrorIfArticleBroken() {
    if (articleBroken) {
      view.showArticleBrokenError(activity().isOnline());
    }
  }

  @Override
  protected final BaseView baseView() {
    return view;
  }


  /**
   * Null until the first load result, successful or not, has arrived.
   */
  public NewsArticle currentArticle() {
    return newsArticle;
  }

  /**
   * If the article is ready, the soft wall check runs now. Otherwise checkRegwallOnLoad defers the
   * check to onArticleTransformed.
   */
  public void onFragmentDisplayed() {
    if (newsArticle != null) {
      showSoftRegwall(newsArticle);
      checkRegwallOnLoad = false;
    } else {
      checkRegwallOnLoad = true;
    }
  }

  /**
   * Holds direct references to the arguments so newInstance can pass them through a Bundle without
   * serialising them.
   */
  private static class ParamBinder extends Binder {

    final ArticleInfo articleInfo;
    final ColourScheme colourScheme;

    ParamBinder(final ArticleInfo info, final ColourScheme colourScheme) {
      articleInfo = info;
      this.colourScheme = colourScheme;
    }
  }
}
