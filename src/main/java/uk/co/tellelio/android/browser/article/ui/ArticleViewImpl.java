/*
 * Implements the article screen over a ViewFlipper, switched by showView: child 1 shows the
 * article list and child 2 the error or placeholder state. init connects pull-to-refresh and the
 * retry button to the controller's refresh and sets up the RecyclerView with a sticky-header
 * adapter and the bottom decoration. showArticle fills the adapter with body assets and marks the
 * article as loaded, which stops later showError calls from raising their snackbar and retry view.
 * A persistent snackbar from showArticleBrokenError is kept so hideErrors can dismiss it.
 */
package uk.co.tellelio.android.browser.article.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ui.BaseViewImpl;
import uk.co.tellelio.android.app.ui.LoadingViewSwitcher;
import uk.co.tellelio.android.browser.article.controller.ArticleController;
import uk.co.tellelio.android.browser.article.ui.layout.ArticleHeadlineBase;
import uk.co.tellelio.android.browser.article.ui.layout.CommentArticleHeadline;
import uk.co.tellelio.android.browser.article.ui.layout.LiveArticleHeadline;
import uk.co.tellelio.android.browser.article.ui.layout.StandardArticleHeadline;
import uk.co.tellelio.android.browser.article.ui.model.NewsArticle;
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsAssetItem;
import uk.co.tellelio.android.common.utils.ViewUtils;
import uk.co.tellelio.android.content.model.ArticleInfo;
import uk.co.tellelio.android.content.model.ColourScheme;

public final class ArticleViewImpl extends BaseViewImpl implements ArticleView {


  @BindView(R.id.root_view)
  View rootView;

  @BindView(R.id.article_view_flipper)
  ViewFlipper viewFlipper;

  @BindView(R.id.headliner_container)
  ViewGroup headlineContainer;

  @BindView(R.id.list_body)
  RecyclerView listArticle;

  @BindView(R.id.view_refresh)
  SwipeRefreshLayout viewRefresh;

  @BindView(R.id.article_retry_view)
  LoadingViewSwitcher loadingView;

  @BindView(R.id.offline_error)
  TextView offlineError;

  @BindView(R.id.loadingProgress)
  ProgressBar loadingProgress;

  /**
   * Set by showArticle and not cleared anywhere in this class, so once content has been shown,
   * showError no longer raises its snackbar or retry view.
   */
  private boolean articleLoaded;
  /**
   * Holds only the persistent snackbar from showArticleBrokenError; the snackbar shown by
   * showError is not stored.
   */
  private Snackbar snackBar;
  /**
   * Non-null only between saveScrollState and the next restoreScrollState.
   */
  private Bundle scrollState = null;
  private final RecyclerView.ItemDecoration itemDecoration;
  private final FlexibleAdapter<NewsAssetItem> listAdapter = new FlexibleAdapter<>(null);
  private final RecyclerView.LayoutManager layoutManager;
  private final ArticleController controller;

  ArticleViewImpl(Resources resources, ArticleController controller) {
    // The layout manager uses the controller's activity as its context, so the controller must
    // already supply an activity when this view is constructed.
    this.layoutManager = new LinearLayoutManager(controller.activity());
    this.itemDecoration = new ArticleItemDecoration(resources);
    this.controller = controller;
  }

  @Override
  public void init(View view) {
    super.init(view);
    // Both the swipe gesture and the retry button call controller.onArticleRefresh; the retry path
    // first switches the switcher back to its loading view.
    viewRefresh.setOnRefreshListener(controller::onArticleRefresh);
    loadingView.setOnRetryClickListener(v -> {
      loadingView.showLoadingView();
      controller.onArticleRefresh();
    });
    setUpRecyclerAdapters();
  }

  /**
   * Sets up Adapters, RecyclerView, and their listeners and initial states.
   */
  private void setUpRecyclerAdapters() {
    listArticle.setLayoutManager(layoutManager);
    listArticle.setAdapter(listAdapter);

    // Headers are shown from the start and stay pinned while scrolling, drawn with an elevation of
    // 10.
    listAdapter.setDisplayHeadersAtStartUp(true);
    listAdapter.setStickyHeaders(true);
    listAdapter.setStickyHeaderElevation(10);

    listArticle.addItemDecoration(itemDecoration);
  }

  @Override
  public void setColourScheme(ColourScheme colourScheme) {
    int primaryColor = colourScheme.getPrimary();

    viewRefresh.setColorSchemeColors(primaryColor);
  }

  @Override
  public void createHeadlineView(ArticleInfo articleInfo, ColourScheme colourScheme) {
    NewsArticle article = new NewsArticle(articleInfo, colourScheme);
    ArticleHeadlineBase articleHeadline;

    // Type 2002 selects the live headline, 2003 the comment headline, and any other type the
    // standard one.
    switch (article.getType()) {
      case 2002:
        articleHeadline = new LiveArticleHeadline(controller.activity());
        break;
      case 2003:
        articleHeadline = new CommentArticleHeadline(controller.activity());
        break;
      default:
        articleHeadline = new StandardArticleHeadline(controller.activity());
        break;
    }

    // Removing the old views first keeps exactly one headline in the container when this is called
    // again.
    headlineContainer.removeAllViews();
    headlineContainer.addView(articleHeadline);
    articleHeadline.bind(
        article.getHeadline(),
        article.getStarRating(),
        article.isPremium(),
        article.isLive(),
        article.isSponsored(),
        colourScheme);
  }

  @Override
  public void showArticle(NewsArticle article) {
    showView(1);
    articleLoaded = true;
    hideErrors();
    hideRefreshView();
    // Headers are hidden while the list is cleared and refilled, then shown again once the new
    // body assets are in place from position 0.
    listAdapter.hideAllHeaders();
    listAdapter.clear();
    listAdapter.addItems(0, article.getBodyAssetList());
    listAdapter.showAllHeaders();
  }

  @Override
  public void showArticleBrokenError(boolean showingPlaceHolder) {
    hideRefreshView();
    showView(2);

    // With a placeholder, the spinner stays visible and a persistent snackbar is kept for
    // hideErrors. Otherwise the offline message replaces the spinner and no snackbar is shown.
    if(showingPlaceHolder) {
      loadingProgress.setVisibility(View.VISIBLE);
      offlineError.setVisibility(View.GONE);
      snackBar = ViewUtils.displayPersistentSnackbar(rootView, R.string.load_error);
    } else {
      loadingProgress.setVisibility(View.GONE);
      offlineError.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showError(boolean retry) {
    showView(2);
    offlineError.setVisibility(View.GONE);
    loadingProgress.setVisibility(View.VISIBLE);
    hideRefreshView();

    // The snackbar and retry view appear only before any article has loaded and while no
    // persistent snackbar is showing, so one error message is not stacked on another.
    if(!articleLoaded && !isSnackBarDisplayed()) {
      ViewUtils.displaySnackbar(rootView, R.string.load_error);
      loadingView.showRetryView(retry);
    }
  }

  @Override
  public void hideErrors() {
    if (isSnackBarDisplayed()) {
      snackBar.dismiss();
      snackBar = null;
    }
  }

  @Override
  public void dismissLoading() {
    showView(1);
  }

  @Override
  public void showNoEntitlementsError() {
    dismissLoading();
    showHtmlLinkAlertDlg(R.string.no_entitlements_title, R.string.no_entitlements);
  }

  @Override
  public void showEntitlementsGenericError() {
    dismissLoading();
    showLinkifiedAlertDlg(R.string.entitlements_generic_error_title,
        R.string.generic_error_message);
  }

  @Override
  public void showNotAvailableOfflineMsg() {
    Toast.makeText(
        rootView.getContext(),
        R.string.offline_available,
        Toast.LENGTH_LONG)
        .show();
  }

  @Override
  public void showUserLoggedOutError() {
    dismissLoading();
    alertBuilder().setTitle(R.string.logged_out_error_title)
        .setMessage(R.string.logged_out_error)
        .setPositiveButton(R.string.dialog_button_ok, (d, w) -> d.dismiss())
        .setNegativeButton(null, null)
        .create().show();
  }

  private boolean isSnackBarDisplayed() {
    // isShownOrQueued is false once the snackbar has been dismissed, so a leftover reference
    // counts as not displayed.
    return snackBar != null && snackBar.isShownOrQueued();
  }

  private void showView(int childToShow) {
    if (viewFlipper.getDisplayedChild() != childToShow) viewFlipper.setDisplayedChild(childToShow);
  }

  private void hideRefreshView() {
    if (viewRefresh.isRefreshing()) viewRefresh.setRefreshing(false);
  }

  @Override
  public void saveScrollState() {
    Bundle bundle = new Bundle();
    // The bundle is kept only in this object's memory and is not written to any saved instance
    // state.
    Parcelable recyclerViewState = listArticle.getLayoutManager().onSaveInstanceState();
    bundle.putParcelable("layoutState", recyclerViewState);
    scrollState = bundle;
  }

  @Override
  public void restoreScrollState() {
    if (scrollState != null) {
      // The saved state is used once: clearing it makes a second restore do nothing.
      listArticle.getLayoutManager().onRestoreInstanceState(scrollState.getParcelable("layoutState"));
      scrollState = null;
    }
  }

  @Override
  public void enableRefreshFeedback(boolean enable) {
    viewRefresh.setRefreshing(enable);
  }

  @Override
  public int getLayoutResourceId() {
    return R.layout.fragment_article;
  }
}
