/*
 * Drives the article browser screen: a toolbar, a coloured background and a ViewPager of article
 * pages fed by the injected adapter. For a single article the controller calls
 * buildArticleFragmentView, which hides the pager and only applies styling. To page through a
 * stream it calls buildArticlesPagerView and then showArticles, and each page swipe goes back to
 * the controller through onPageSelected. Title and colours follow the selected article:
 * setupViewStyle sets them at once from its ColourScheme, while setSectionToolbar animates them
 * from the current toolbar colour. The adapter's recorded primary fragment is the source for
 * getCurrentArticle and reloadCurrentArticle.
 */
package uk.co.tellelio.android.browser.ui;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ui.BaseActionBarView;
import uk.co.tellelio.android.browser.article.controller.ArticleFragment;
import uk.co.tellelio.android.browser.article.ui.model.NewsArticle;
import uk.co.tellelio.android.browser.controller.BrowserController;
import uk.co.tellelio.android.common.logging.CrashDiagnostics;
import uk.co.tellelio.android.common.utils.ViewUtils;
import uk.co.tellelio.android.content.model.ArticleInfo;
import uk.co.tellelio.android.content.model.ColourScheme;
import uk.co.tellelio.android.content.model.StreamModel;

/**
 * Shows articles using {@link ArticleFragment}.
 */
public class BrowserViewImpl extends BaseActionBarView implements BrowserView {

    private final BrowserController controller;
    private final BrowserPagerAdapter adapter;
    private final CrashDiagnostics diagnostics;
    
    /**
     * These four fields are assigned by BrowserViewImpl_ViewBinding from the inflated layout and
     * set back to null by its unbind.
     */
    @BindView(R.id.txt_toolbar_title) TextView toolbarTitle;
    @BindView(R.id.toolbar_browser) Toolbar toolbar;
    @BindView(R.id.relative_browser) RelativeLayout relativeBrowser;
    @BindView(R.id.pager) ViewPager pager;
    
    @Inject
    BrowserViewImpl(BrowserController controller, BrowserPagerAdapter adapter, CrashDiagnostics diagnostics) {
        super(controller);
        this.controller = controller;
        this.adapter = adapter;
        this.diagnostics = diagnostics;
    }
    
    @Override
    public void init(View view) {
        super.init(view);
        setupBlankHomeActionBar();
        toolbar.setNavigationIcon(VectorDrawableCompat.create(toolbar.getResources(), R.drawable.ic_arrow_back, null));
    }

    @Override
    public void onShowOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_browser, menu);
    }

    @Override
    public void buildArticleFragmentView(ArticleInfo articleInfo, ColourScheme colourScheme) {
        // The pager stays hidden here, so only the toolbar and background take on the article's
        // style.
        pager.setVisibility(View.GONE);
        setupViewStyle(articleInfo, colourScheme);
    }

    @Override
    public void buildArticlesPagerView() {
        pager.setVisibility(View.VISIBLE);
        // The adapter and listener are attached here, so this must run before showArticles if the
        // pages are to appear and swipes are to reach the controller.
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(pageChangeListener);
    }
    
    @Override
    public void showArticles(StreamModel contentModel, int selectedArticlePosition) {
        // The data goes in before setCurrentItem so the pager knows the new page count; against
        // the old count, a position past its end would be clamped to the last page.
        this.adapter.setData(contentModel);
        this.pager.setCurrentItem(selectedArticlePosition);

        // May be null when there is no stream or the position is not in it; the previous styling is then kept.
        ArticleInfo articleInfo = (contentModel != null) ? contentModel.getArticleInfo(selectedArticlePosition) : null;

        if (articleInfo != null) {
            setupViewStyle(articleInfo,
                    contentModel.getArticleColours(articleInfo.getSectionUid(), articleInfo.isPremium()));
        } else {
            diagnostics.log("BrowserViewImpl.showArticles(). Selected article not found in repo. Position = " + selectedArticlePosition);
        }
    }

    @Override
    public void refreshEntireViewPager() {
        // Read before the adapter is set again, because the pages are then rebuilt from the
        // adapter; setCurrentItem returns the pager to the page that was showing.
        int primaryItemPosition = adapter.getPrimaryItemPosition();
        pager.setAdapter(adapter);
        pager.setCurrentItem(primaryItemPosition);
    }

    private void setupViewStyle(ArticleInfo articleInfo, ColourScheme colourScheme) {
        int backgroundColour = colourScheme.getPrimary();

        // Only the three stream sources listed set the title to the section name; any other source
        // keeps the current title, while the colours below are applied in every case. getSource
        // must not be null, since a switch on a null String throws a NullPointerException.
        switch (articleInfo.getSource()) {
            case "editorial_stream":
            case "follow_stream":
            case "saved_stream":
                toolbarTitle.setText(articleInfo.getSectionName());
                break;
        }
        
        toolbar.setBackgroundColor(backgroundColour);
        relativeBrowser.setBackgroundColor(backgroundColour);
    }
    
    @Override
    public void setTransparentStatusBar(Window window) {
        ViewUtils.makeActivityStatusBarTransparent(window, relativeBrowser, true);
    }

    @Override
    public void setSectionToolbar(String sectionName, int primaryColor) {
        setToolbarSectionStyle(sectionName, primaryColor);
    }
    
    private void setToolbarSectionStyle(String sectionName, int primaryColor) {
        toolbarTitle.setText(sectionName);
        // Assumes the toolbar background is a ColorDrawable, as setBackgroundColor or an earlier
        // animation leaves it; any other drawable makes this cast throw. Both views start from the
        // toolbar colour because setupViewStyle gives them the same one.
        int currentPrimaryColour = ((ColorDrawable)toolbar.getBackground()).getColor();
        animateBackgroundColorChange(toolbar, currentPrimaryColour, primaryColor);
        animateBackgroundColorChange(relativeBrowser, currentPrimaryColour, primaryColor);
    }
    
    private void animateBackgroundColorChange(View view, int currentColor, int primaryColor) {
        // Animates the view's backgroundColor property over 200 ms; ArgbEvaluator blends each
        // channel separately, so red to blue passes through purple instead of the unrelated
        // colours that interpolating the packed int would give.
        final ObjectAnimator animator = ObjectAnimator.ofInt(view, "backgroundColor", currentColor, primaryColor).setDuration(200); 
        animator.setEvaluator(new ArgbEvaluator());
        animator.start();
    }

    @Override
    public NewsArticle getCurrentArticle() {
        ArticleFragment currentFragment = adapter.currentFragment();
        // Null until the pager has reported a primary page to the adapter.
        return (currentFragment != null) ? currentFragment.currentArticle() : null;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_browser;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar_browser;
    }

    @Override
    public void showFollowFailedToast() {
        // Both toasts take their context from the bound title view, so they need the views to be
        // bound.
        Toast.makeText(toolbarTitle.getContext(), toolbarTitle.getContext().getResources()
                        .getString(R.string.follow_failed), Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void showUnfollowFailedToast() {
        Toast.makeText(toolbarTitle.getContext(), toolbarTitle.getContext().getResources()
                        .getString(R.string.unfollow_failed), Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void reloadCurrentArticle() {
        // Unlike getCurrentArticle this has no null check, so the pager must already have shown a
        // page.
        adapter.currentFragment().reloadArticle();
    }

    /**
     * Only page selection is forwarded; scroll progress and scroll state are ignored. Positions
     * are adapter positions, which match indices in the stream's article list.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            controller.onPageChanged(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Not implemented.
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Not implemented.
        }
    };
    
}
