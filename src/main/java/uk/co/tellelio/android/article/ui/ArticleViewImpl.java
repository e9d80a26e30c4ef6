/*
 * Implements the article screen's view on top of layout-bound widgets. A ViewFlipper switches
 * between child 0 (showLoading), child 1 (article content and headline) and child 2 (errors).
 * Swipe refresh and the loading view's retry both call controller.onArticleRefresh. Article body
 * assets go into a FlexibleAdapter with sticky headers. A scroll listener runs the runnable from
 * onFirstScroll once, on the first vertical scroll. init must run after the bound fields are set,
 * since it wires listeners and the adapter onto them.
 */
package uk.co.tellelio.android.article.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.model.ArticleInfo;
import uk.co.tellelio.android.app.content.model.ColourScheme;
import uk.co.tellelio.android.app.ui.BaseViewImpl;
import uk.co.tellelio.android.app.ui.LoadingViewSwitcher;
import uk.co.tellelio.android.app.utils.ViewUtils;
import uk.co.tellelio.android.article.controller.ArticleController;
import uk.co.tellelio.android.article.ui.layout.ArticleHeadlineBase;
import uk.co.tellelio.android.article.ui.layout.CommentArticleHeadline;
import uk.co.tellelio.android.article.ui.layout.LiveArticleHeadline;
import uk.co.tellelio.android.article.ui.layout.StandardArticleHeadline;
import uk.co.tellelio.android.article.ui.model.NewsArticle;
import uk.co.tellelio.android.article.ui.model.assets.NewsAssetItem;

/**
 * View layer implementation of the Article screen.
 */
public final class ArticleViewImpl extends BaseViewImpl implements ArticleView {

    @BindView(R.id.offline_error)
    TextView offlineError;

    @BindView(R.id.list_body)
    RecyclerView listArticle;

    @BindView(R.id.article_view_flipper)
    ViewFlipper viewFlipper;

    @BindView(R.id.view_refresh)
    SwipeRefreshLayout viewRefresh;

    @BindView(R.id.loading_view)
    LoadingViewSwitcher loadingView;

    @BindView(R.id.headline_container)
    ViewGroup headlineContainer;

    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;

    @BindView(R.id.root_view)
    View rootView;

    private final RecyclerView.ItemDecoration itemDecoration;
    private final ArticleController controller;
    private final RecyclerView.LayoutManager layoutManager;

    /**
     * A null initial list; items arrive only through showArticle.
     */
    private final FlexibleAdapter<NewsAssetItem> listAdapter =
            new FlexibleAdapter<>(null);

    /**
     * Becomes true once a non-null article is shown and is never cleared in this class; after
     * that, showError shows no snackbar or retry view.
     */
    private boolean articleLoaded;
    /**
     * Only the persistent snackbar from showArticleBrokenError is stored here, so hideErrors can
     * dismiss only that one.
     */
    private Snackbar snackBar;
    /**
     * Holds one saved layout-manager state under "layoutState"; it is cleared once restored, so
     * each save is applied at most once.
     */
    private Bundle scrollState = null;
    private Runnable runOnFirstScroll = null;
    private RecyclerView.OnScrollListener firstScrollListener = null;

    /**
     * Widgets are not bound yet; fields that need them are set up later in init.
     */
    ArticleViewImpl(Resources resources, ArticleController controller) {
        this.layoutManager = new SmoothScrollLinearLayoutManager(controller.activity());
        this.itemDecoration = new ArticleItemDecoration(resources);
        this.controller = controller;
    }

    private void hideRefreshView() {
        // Stops the spinner only if it is running.
        if (viewRefresh.isRefreshing())
            viewRefresh.setRefreshing(false);
    }

    private boolean isSnackBarDisplayed() {
        return snackBar != null && snackBar.isShownOrQueued();
    }

    private void setUpRecyclerAdapters() {
        listArticle.setLayoutManager(layoutManager);
        listArticle.setAdapter(listAdapter);

        // Sticky headers are configured on the adapter after it is attached to the list.
        listAdapter.setDisplayHeadersAtStartUp(true)
                .setStickyHeaders(true)
                .setStickyHeaderElevation(10.0f);

        listArticle.addItemDecoration(itemDecoration);
    }

    private void showView(int child) {
        // Skips setDisplayedChild when the requested child is already showing.
        if (viewFlipper.getDisplayedChild() != child)
            viewFlipper.setDisplayedChild(child);
    }

    @Override
    public void createHeadlineView(ArticleInfo article, ColourScheme colourScheme) {
        // Wraps the raw info so its type and headline flags can be read in one form.
        final NewsArticle model = new NewsArticle(article, colourScheme);

        ArticleHeadlineBase headline;

        // 2002: live article, 2003: comment article
        switch (model.getType()) {
            case 2002 :
                headline = new LiveArticleHeadline(controller.activity());
                break;
            case 2003 :
                headline = new CommentArticleHeadline(controller.activity());
                break;
            default :
                headline = new StandardArticleHeadline(controller.activity());
                break;
        }

        // Each call adds another headline to the container without removing earlier ones; the view
        // is added before bind fills it.
        headlineContainer.addView(headline);
        headline.bind(model.getHeadline(), model.starRating(), model.isPremium(), model.isLive(),
                model.isSponsored(), colourScheme);
    }

    @Override
    public void dismissLoading() {
        // Child 1 is the content view, the same one showArticle uses.
        showView(1);
    }

    @Override
    public void enableRefreshFeedback(boolean enabled) {
        viewRefresh.setRefreshing(enabled);
    }

    @Override
    public int getLayoutResourceId() {
        return 2130968653;
    }

    @Override
    public void hideErrors() {
        // Only acts on a snackbar that is still showing or queued, then drops the reference.
        if (isSnackBarDisplayed()) {
            snackBar.dismiss();
            snackBar = null;
        }
    }

    @Override
    public void init(View view) {
        super.init(view);

        // Both swipe refresh and retry go to the same controller refresh; retry switches the
        // loading view back to its spinner first.
        viewRefresh.setOnRefreshListener(this.controller::onArticleRefresh);
        loadingView.setOnRetryClickListener(view1 -> {
            loadingView.showLoadingView();
            controller.onArticleRefresh();
        });
        setUpRecyclerAdapters();
    }

    @Override
    public void onFirstScroll(Runnable runOnFirstScroll) {
        this.runOnFirstScroll = runOnFirstScroll;
    }

    @Override
    public void restoreScrollState() {
        if (scrollState != null) {
            // Reads the bundle written by saveScrollState; calling this without a prior save does
            // nothing.
            listArticle.getLayoutManager().onRestoreInstanceState(
                    this.scrollState.getParcelable("layoutState"));
            scrollState = null;
        }
    }

    @Override
    public void saveScrollState() {
        Bundle savedState = new Bundle();
        // Captures the current layout manager's state; each call replaces any earlier saved state.
        Parcelable parcelableScrollState = listArticle.getLayoutManager().onSaveInstanceState();

        savedState.putParcelable("layoutState", parcelableScrollState);
        scrollState = savedState;
    }

    @Override
    public void setColourScheme(ColourScheme colourScheme) {
        viewRefresh.setColorSchemeColors(colourScheme.getPrimary());
    }

    @Override
    public void showArticle(NewsArticle article) {
        showView(1);

        // A null article leaves the current items in place but still clears errors and the refresh
        // spinner.
        if (article != null)
            articleLoaded = true;

        hideErrors();
        hideRefreshView();
        // Headers are hidden around the clear and re-add, then shown again once the new items are
        // in.
        listAdapter.hideAllHeaders();
        if (article != null) {
            listAdapter.clear();
            listAdapter.addItems(0, article.getBodyAssetList());
        }
        listAdapter.showAllHeaders();

        // The previous listener is replaced on every call. Because runOnFirstScroll is nulled after
        // running, the runnable still runs only once.
        if (firstScrollListener != null)
            listArticle.removeOnScrollListener(firstScrollListener);
        firstScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // RecyclerView also calls onScrolled with zero offsets after a layout change, so
                // dy != 0 keeps those calls from counting as a user scroll.
                if (runOnFirstScroll != null && dy != 0) {
                    runOnFirstScroll.run();
                    runOnFirstScroll = null;
                }
            }
        };
        listArticle.addOnScrollListener(firstScrollListener);
    }

    @Override
    public void showArticleBrokenError(boolean ignoreIfArticleLoaded) {
        hideRefreshView();
        showView(2);
        if (ignoreIfArticleLoaded) {
            loadingProgress.setVisibility(View.VISIBLE);
            offlineError.setVisibility(View.GONE);
            snackBar = ViewUtils.displayPersistentSnackbar(rootView, 2131296416);
        } else {
            loadingProgress.setVisibility(View.GONE);
            offlineError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEntitlementsGenericError() {
        // Switching to the content child first leaves the content view behind the dialog.
        dismissLoading();
        showLinkifiedAlertDlg(2131296406, 2131296405);
    }

    @Override
    public void showError(boolean permanent) {
        // Child 2 holds both the offline message and the progress bar; this path always shows the
        // progress bar.
        showView(2);
        offlineError.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.VISIBLE);

        hideRefreshView();
        // The snackbar and retry view appear only before any article has loaded and while no
        // stored snackbar is showing; permanent is passed on to the retry view.
        if (!articleLoaded && !isSnackBarDisplayed()) {
            ViewUtils.displaySnackbar(rootView, 2131296416);
            this.loadingView.showRetryView(permanent);
        }
    }

    @Override
    public void showLoading() {
        showView(0);
    }

    @Override
    public void showNoEntitlementsError() {
        dismissLoading();
        showLinkifiedAlertDlg(2131296491, 2131296490);
    }

    @Override
    public void showUserLoggedOutError() {
        dismissLoading();
        // Only a positive button that dismisses; the null negative button adds none.
        alertBuilder()
                .setTitle(2131296408)
                .setMessage(2131296407)
                .setPositiveButton(2131296470, (dialog, which) -> dialog.dismiss())
                .setNegativeButton(null, null)
                .create()
                .show();
    }
}
