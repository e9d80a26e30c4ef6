/*
 * Shows one article as a page of ArticleActivity's pager: headline, abstract, byline, date,
 * thumbnail with video or zoom taps, comments, a next-article teaser and an HTML body in a
 * WebView. onResume registers on the event bus and calls fetchArticle, which either redraws the
 * stored Article or requests it through NitroManager; the success listener stores the response and
 * calls displayArticleData, which fills every view and loads the body HTML. Script in the body
 * page calls back through BridgeObject, whose onLoad applies the font size and flips
 * bodyViewFlipper to the body, while on API 19 a delayed check can flip to the warning pane
 * instead. The scroll position survives recreation as a fraction of content height, and
 * onPause/onDestroy cancel pending callbacks, network requests, the ad and the WebView.
 */
package uk.co.tellelio.android.ui.article;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.UiLifecycleHelper;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.images.HeadlineThumbnailImageView;
import uk.co.tellelio.android.images.cache.ImageCacheManager;
import uk.co.tellelio.android.model.Article;
import uk.co.tellelio.android.model.Image;
import uk.co.tellelio.android.model.ImageSource;
import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.model.video.NitroVideo;
import uk.co.tellelio.android.nitro.request.NitroRequestQueueManager;
import uk.co.tellelio.android.parse.TMGParseConfigurationManager;
import uk.co.tellelio.android.ui.RefreshSupport;
import uk.co.tellelio.android.ui.dialogs.TrialStartDialog;
import uk.co.tellelio.android.ui.otto.ArticleReadNotification;
import uk.co.tellelio.android.ui.otto.RefreshingNotification;
import uk.co.tellelio.android.ui.otto.ShowZoomedImageAction;
import uk.co.tellelio.android.ui.widget.ArticleBannerView;
import uk.co.tellelio.android.ui.widget.ArticleCommentsView;
import uk.co.tellelio.android.ui.widget.NextArticleView;
import uk.co.tellelio.android.ui.widget.TMGScrollView;
import uk.co.tellelio.android.ui.widget.TMGScrollView.TMGScrollViewListener;
import uk.co.tellelio.android.util.TMGLog;
import uk.co.tellelio.android.util.UIUtils;
import uk.co.tellelio.android.util.Util;

/**
 * Single Article Fragment
 */
public class ArticleFragment extends BaseArticleFragment implements RefreshSupport {

    private static final TMGLog log = TMGLog.getLogger(ArticleFragment.class);

    /**
     * Milliseconds (10 s) that displayArticleData waits on API 19 before
     * BodyTextNotDiaplayedVerifier checks whether the body page has reported its load.
     */
    private static final int BODY_TEXT_LOADED_TIMEOUT = 10000;

    /**
     * Arguments key for the pager position; init writes it and onCreate copies it into page.
     */
    private static final String PAGE_FLAG = "PAGE_FLAG";

    /**
     * Saved-state key for scrollPercentage, stored as a fraction of the content height (0.25 means
     * a quarter of the way down), so it still fits after a rotation changes the layout height.
     */
    private static final String ARTICLE_SCROLLED_PERCENTAGE = "ARTICLE_SCROLLED_PERCENTAGE";

    /**
     * Intent extra key; BridgeObject.onArticleClicked puts the activity's section name under it
     * when opening a linked article.
     */
    public static final String SECTION_NAME = "SECTION_NAME";

    private final TMGApplication tmgApplication = TMGApplication.getInstance();

    /**
     * The last Article delivered by either response callback; null until the first one arrives,
     * and fetchArticle uses that null to decide between redrawing and downloading.
     */
    private Article article;
    private Headline articleHeadline;
    /**
     * May be null; onCreateView then hides the separator, label and teaser view, although onResume
     * and refresh still pass the null on to fetchNextArticle.
     */
    private Headline nextArticleHeadline;
    private uk.co.tellelio.android.ui.widget.NextArticleView nextArticleView;
    private Button restartAppButton;
    private HeadlineThumbnailImageView imageView;
    private ViewFlipper bodyViewFlipper;
    private WebView bodyView;
    private ViewFlipper viewFlipper;
    private TextView headlineView;
    private TextView articleAbstractView;
    private TextView captionView;
    private ImageView galleryTypeIcon;
    private ImageView videoTypeIcon;
    private TextView bodyWarningTitle;
    private TextView bodyWarningMessage;
    private TextView dateView;
    private TextView timeView;
    private TextView byLineView;
    private TrialStartDialog trialStartDialog;
    private ArticleBannerView articleBannerView;
    private TextView nextArticleLable;
    private TMGScrollView scrollableContainer;
    /**
     * Read once in onCreate from the ads configuration; when false, articleBannerView stays null
     * and every ad call in the lifecycle methods is skipped.
     */
    private boolean bannerAdsActive;
    /**
     * Position of this fragment in the activity's pager; used to ask whether this page is the
     * visible one and passed along when the action bar is updated or the article is reported as
     * displayed.
     */
    private int page;
    /**
     * Scroll fraction waiting to be applied by the layout listener; comes from saved state or
     * onSaveInstanceState, is cleared by a user refresh, and is cleared after a restore once the
     * body view is showing.
     */
    private float scrollPercentage;
    /**
     * Makes the reached-end tracker event fire at most once per created view; onCreateView resets
     * it.
     */
    private boolean reachedEnd = false;
    private UiLifecycleHelper facebookUiHelper;
    /**
     * Turns true after the first intermediate or final article response and is never reset, even
     * by a refresh.
     */
    private boolean loaded = false;
    /**
     * Handler bound to the thread that constructs the fragment, used only to post and remove the
     * API 19 body check.
     */
    private Handler handler = new Handler();
    /**
     * Holds the last scheduled body check so onPause can remove it; each display on API 19 creates
     * and posts a new one.
     */
    private BodyTextNotDiaplayedVerifier bodyTextNotDisplayedVerifier;
    /**
     * Reset in onCreateView because each inflated WebView needs the bridge and clients attached
     * again, once.
     */
    private boolean javaScriptInterfaceAdded;
    /**
     * Created with the first non-empty body of each view; its flags tell onResume and the API 19
     * check whether the page's onLoad has run and been applied.
     */
    private BridgeObject bridgeObject;
    // Tags the video request a tap makes: onDestroy cancels it, a pause does not.
    private final Object videoRequestTag = new Object();

    @Override
    public boolean isAd() {
        // Article pages are never ad pages.
        return false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public Headline getArticleHeadline() {
        return articleHeadline;
    }

    /**
     * Factory: the headlines and page go into the arguments bundle rather than fields, so the
     * framework restores them when it recreates the fragment; onCreate reads them back.
     */
    public static ArticleFragment init(Headline articleHeadline, Headline nextArticleHeadline, int page) {
        ArticleFragment articleFragment = new ArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("article_headline", articleHeadline);
        bundle.putParcelable("next_article_headline", nextArticleHeadline);
        bundle.putInt(PAGE_FLAG, page);
        articleFragment.setArguments(bundle);
        return articleFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(false);

        // Saved state exists only when the fragment is being recreated; a fresh fragment starts at
        // scroll fraction 0.
        if (savedInstanceState != null) {
            scrollPercentage = savedInstanceState.getFloat(ARTICLE_SCROLLED_PERCENTAGE, 0);
        }

        // The three values written by init; with no arguments the headlines are null and the page
        // is 0.
        articleHeadline = getArguments() != null ? (Headline) getArguments().getParcelable("article_headline") : null;

        nextArticleHeadline = getArguments() != null ? (Headline) getArguments().getParcelable("next_article_headline") : null;

        page = getArguments() != null ? getArguments().getInt(PAGE_FLAG) : 0;

        // The ads flag is fixed for the fragment's lifetime, so a configuration change only takes
        // effect for fragments created afterwards.
        bannerAdsActive = TMGParseConfigurationManager.getInstance().getAdsConfiguration().isFractionalAdsActive();

        // The helper receives every activity result through onActivityResult below; it is built
        // with a null callback.
        facebookUiHelper = new UiLifecycleHelper(getActivity(), null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        facebookUiHelper.onActivityResult(requestCode, resultCode, data, null);
    }

    @Override
    public void onResume() {

        // Runs on every resume: the bus registration comes first, then fetchArticle downloads when
        // no article is stored (article == null, treated as a refresh) or redraws the stored one,
        // then the ad, teaser and pending body load are dealt with.
        super.onResume();

        log.d("onResume for : " + articleHeadline.getTmgId());

        // Register the fragment to receive events
        TMGApplication.getInstance().getBus().register(this);

        // Fetch article
        fetchArticle(articleHeadline, article == null);

        // check that the adView has been created
        if (articleBannerView != null) {
            // check if the ad is still visible
            if (articleBannerView.getAdVisibility()) {
                // Only an ad that is still visible is resumed; onPause pauses it unconditionally.
                articleBannerView.resumeAd();
            }
        }

        // Passes false for the refresh flag, where refresh() passes true; onPause cancels this
        // fetch, so it is started again on each resume.
        nextArticleView.fetchNextArticle(nextArticleHeadline, false);

        // The activity is captured when resuming, so the click listener calls goToNextPage on the
        // activity this fragment was resumed in.
        final ArticleActivity activity = (ArticleActivity) getActivity();
        nextArticleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goToNextPage();
            }
        });

        // Just in case the loading
        // of the article happened in the background ...
        if (bridgeObject != null && !bridgeObject.loadHandled) {
            // loadHandled is false only when onLoad ran without an activity to post to; the load
            // is applied here instead, showing the body and setting its font size.
            handleArticleBodyLoad();
        }
    }

    @Override
    public void recordManualImpression() {

        // Impressions are recorded only while the activity exists and this page is the pager's
        // visible one, so off-screen neighbours in the pager do not count.
        final ArticleActivity activity = (ArticleActivity) getActivity();
        // make sure the activity still exists and that the view is still shown
        if (activity != null && activity.isVisibleFragment(page)) {

            if (articleBannerView != null) {
                articleBannerView.recordManualImpression();
            }

        }
    }

    @Override
    public void onPause() {

        super.onPause();

        // The ad is paused and the bus released first so no events or ad callbacks reach a paused
        // fragment.
        if (articleBannerView != null) {
            articleBannerView.pauseAd();
        }

        TMGApplication.getInstance().getBus().unregister(this);

        // Removes a pending API 19 check so it cannot switch to the warning pane while the
        // fragment is paused.
        if (bodyTextNotDisplayedVerifier != null) {
            handler.removeCallbacks(bodyTextNotDisplayedVerifier);
        }

        // Reloads the stored body HTML into the WebView, replacing whatever page it is showing
        // when the fragment pauses.
        if (article != null) {
            loadArticleInWebView(article);
        }

        // The teaser's request is cancelled here and restarted by onResume.
        nextArticleView.cancel();

        // Cancels requests tagged with this fragment, which includes the article request from
        // fetchArticle; video requests carry videoRequestTag and keep running until onDestroy.
        NitroRequestQueueManager.getRequestQueue().cancelAll(this);
        log.d("Canceled requests in fragment");
    }

    @Override
    public void onDestroy() {
        // The ad and WebView are released before super.onDestroy, and the fields are nulled so
        // later calls such as handleArticleBodyLoad see bodyView as null and only log.
        if (articleBannerView != null) {
            articleBannerView.removeAd();
            articleBannerView = null;
        }

        if (bodyView != null) {
            bodyView.destroy();
            bodyView = null;
        }

        NitroRequestQueueManager.getRequestQueue().cancelAll(videoRequestTag);

        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned
        // view.
        View view = inflater.inflate(R.layout.article_fragment, container, false);

        // A new view has not been scrolled to the end yet, so the tracker event may fire again.
        reachedEnd = false;

        viewFlipper = (ViewFlipper) view.findViewById(R.id.viewFlipper);

        nextArticleView = (NextArticleView) view.findViewById(R.id.nextArticleView);

        // The banner is only looked up and wired to this fragment when ads are active; otherwise
        // the field keeps whatever value it had.
        if (bannerAdsActive) {
            articleBannerView = (ArticleBannerView) view.findViewById(R.id.banner);
            articleBannerView.setParent(this);
            fetchBannerAd();
        }

        headlineView = (TextView) view.findViewById(R.id.headline);
        articleAbstractView = (TextView) view.findViewById(R.id.subhead);
        captionView = (TextView) view.findViewById(R.id.caption);
        byLineView = (TextView) view.findViewById(R.id.byLine);
        timeView = (TextView) view.findViewById(R.id.time);
        dateView = (TextView) view.findViewById(R.id.date);
        nextArticleLable = (TextView) view.findViewById(R.id.nextArticleLable);
        bodyViewFlipper = (ViewFlipper) view.findViewById(R.id.bodyViewSwitcher);
        bodyWarningTitle = (TextView) view.findViewById(R.id.body_warning_title);
        bodyWarningMessage = (TextView) view.findViewById(R.id.body_warning_message);
        restartAppButton = (Button) view.findViewById(R.id.restart_app_button);
        restartAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // DATA COLLECTION
                logRestartAppButtonPressed();

                // Walks the running processes reported by ActivityManager and kills each one whose
                // name equals the app's package name, ending the app after the tap is logged.
                ActivityManager activityManager = (ActivityManager) tmgApplication.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
                for (int i = 0; i < procInfos.size(); i++) {
                    if (procInfos.get(i).processName.equals("uk.co.tellelio.android")) {
                        Process.killProcess(procInfos.get(i).pid);
                    }
                }
            }
        });

        bodyView = (WebView) view.findViewById(R.id.body);
        // The new WebView has no bridge yet, so the next displayArticleData must attach it.
        javaScriptInterfaceAdded = false;
        // Black at alpha 1 of 255, practically transparent, so the container background shows
        // through the body.
        bodyView.setBackgroundColor(Color.argb(1, 0, 0, 0));

        imageView = (HeadlineThumbnailImageView) view.findViewById(R.id.image);
        imageView.setDefaultImageResId(R.drawable.article_view_loading_image_placeholder);
        imageView.setErrorImageResId(R.drawable.article_view_loading_image_placeholder);

        galleryTypeIcon = (ImageView) view.findViewById(R.id.galleryTypeIcon);

        videoTypeIcon = (ImageView) view.findViewById(R.id.videoTypeIcon);

        scrollableContainer = (TMGScrollView) view.findViewById(R.id.scrollableContainer);
        // Always starts at the top; a saved fraction is applied later by the layout listener once
        // heights are known.
        scrollableContainer.fullScroll(ScrollView.FOCUS_UP);
        scrollableContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Restores only when the container has a height and a fraction is waiting; the
                // post defers scrolling until layout completes. Example: child height 4000 px and
                // fraction 0.25 give scrollTo(0, 1000). Before the body shows, each layout pass
                // repeats this as the content grows.
                if (v.getHeight() > 0 && scrollPercentage > 0) {
                    scrollableContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollableContainer.scrollTo(
                                    0, (int) (scrollableContainer.getChildAt(0).getHeight() * scrollPercentage));
                            // Cleared once the body is shown, so later layout passes leave the
                            // reader's scrolling alone.
                            if (bodyViewFlipper.getCurrentView() == bodyView) {
                                scrollPercentage = 0;
                            }
                        }
                    });
                }
            }
        });

        scrollableContainer.setScrollViewListener(new TMGScrollViewListener() {
            @Override
            public void onScrollChanged(TMGScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Measures the gap between the last child's bottom and the viewport's bottom edge
                // plus that child's top margin. Example: bottom 5000, height 1200, scrollY 3780,
                // margin 20 give 5000 - 6000 = -1000? no, 5000 - (1200 + 3780 + 20) = 0, which
                // counts as the end.
                View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
                int bottom = view.getBottom();
                int margin = ((MarginLayoutParams) view.getLayoutParams()).topMargin;
                int height = scrollView.getHeight();
                int scroll = scrollView.getScrollY();
                int diff = bottom - (height + scroll + margin);

                // Only an exact 0 counts, and only when the body WebView has a height, so a short
                // page with no body shown does not report the end.
                if (diff == 0 && bodyView.getHeight() > 0) {

                    if (!reachedEnd) {
                        reachedEnd = true;
                        Util.createEasyTrackerEvent(
                                tmgApplication,
                                "ui_action",
                                getString(R.string.reached_enf_of_article_action),
                                getString(R.string.reached_bottom_of_article_label),
                                null);
                    }
                }
            }

        });

        // With no next article the whole teaser block is hidden.
        if (nextArticleHeadline == null) {
            view.findViewById(R.id.separatorLineNextArticle).setVisibility(View.GONE);
            view.findViewById(R.id.nextArticleLable).setVisibility(View.GONE);
            view.findViewById(R.id.nextArticleView).setVisibility(View.GONE);
        }

        return view;
    }

    public boolean isVisibleFragment() {
        // Casts the host, so it only works while attached to an ArticleActivity.
        return ((ArticleActivity) getActivity()).isVisibleFragment(page);
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (scrollableContainer != null) {
            // Fraction of the content scrolled, e.g. scrollY 1500 over child height 6000 gives
            // 0.25; it is computed only when a view exists, otherwise the field's current value is
            // not saved.
            scrollPercentage = Float.valueOf(scrollableContainer.getScrollY()) / Float.valueOf(scrollableContainer.getChildAt(0).getHeight());
            outState.putFloat(ARTICLE_SCROLLED_PERCENTAGE, scrollPercentage);
        }
        super.onSaveInstanceState(outState);
    }

    private void displayArticleData(final Article article, Activity activity) {

        // The action bar is only updated while an activity is attached; the response listener
        // passes the activity it captured when the request was made.
        if (activity != null) {
            ((ArticleActivity) activity).onUpdateActionBar(article.getPublicURL(), page, article.getSectionName());
        }

        // Set the Headline
        headlineView.setTypeface(tmgApplication.getSemiboldFont());
        headlineView.setText(article.getHeadline());

        // Make article headline links clickable
        UIUtils.makeLinksClickable(headlineView);
        // Font sizes are reapplied on every display, so a size chosen in settings shows on the
        // next resume.
        setArticleHeadlineFontSize();
        setArticleBodyWarninigPaneFontSize();
        setNextArticleLabelFontSize();

        // Set the thumbnail image
        if (article.hasThumbnail() && article.getThumbnailURL() != null) {

            imageView.setImageUrl(article.getThumbnailURL(), ImageCacheManager.getInstance().getImageLoader());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Image thumbnailImage = article.getThumbnailImage();

                    tmgApplication.getBus().post(new ShowZoomedImageAction(article.getThumbnailURL(),
                            thumbnailImage.getCaption(), thumbnailImage.getProducer()));
                }

            });

            captionView.setTypeface(tmgApplication.getLightFont());

            // The caption comes from the first main image of the article, not from the thumbnail
            // image used for the zoomed view.
            String caption = article.getMainImages().get(0).getCaption();
            if (TextUtils.isEmpty(caption)) {
                captionView.setVisibility(View.GONE);
            } else {
                captionView.setVisibility(View.VISIBLE);
                captionView.setText(caption);
                // Make article caption links clickable
                UIUtils.makeLinksClickable(captionView);
            }

        } else if (!TextUtils.isEmpty(articleHeadline.getThumbnailURL())) {

            imageView.setImageUrl(articleHeadline.getThumbnailURL(), ImageCacheManager.getInstance().getImageLoader());
            captionView.setVisibility(View.GONE);

        } else {

            imageView.setBackgroundResource(R.drawable.placeholder_video);
            captionView.setVisibility(View.GONE);
        }

        // For video stories one listener is chosen for both the picture and the icon, replacing
        // the zoom listener: a Nitro video URL first, then an embed code, then a YouTube id; with
        // none, taps are cleared and the icon shows the no-video drawable.
        if (article.isVideoStory()) {

            videoTypeIcon.setVisibility(View.VISIBLE);
            galleryTypeIcon.setVisibility(View.GONE);

            if (article.hasEmbeddedVideoArticle()) {
                OnClickListener listener = new OOyalaNitroVideoClickListener(article.getNitroVideoUrl());
                imageView.setOnClickListener(listener);
                videoTypeIcon.setOnClickListener(listener);
            } else if (article.hasOoyalaVideo()) {
                OnClickListener listener = new OoyalaVideoClickListener(article.getVideo().getEmbedCode());
                imageView.setOnClickListener(listener);
                videoTypeIcon.setOnClickListener(listener);
            } else if (article.hasYoutubeVideo()) {
                OnClickListener listener = new YoutubeVideoClickListener(article.getYoutubeVideoId());
                imageView.setOnClickListener(listener);
                videoTypeIcon.setOnClickListener(listener);
            } else {
                imageView.setOnClickListener(null);
                videoTypeIcon.setOnClickListener(null);
                videoTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.tmg_no_video_icon));

            }

        } else if (article.isStory()) {

            // Plain stories hide both type icons; other article types leave the icons as the
            // layout or an earlier display left them.
            videoTypeIcon.setVisibility(View.GONE);
            galleryTypeIcon.setVisibility(View.GONE);

        }

        // Empty or null abstracts hide the view; the error listener later relies on this text to
        // decide whether to keep the page.
        if (TextUtils.isEmpty(article.getArticleAbstract())) {

            articleAbstractView.setVisibility(View.GONE);

        } else {

            articleAbstractView.setVisibility(View.VISIBLE);
            articleAbstractView.setTypeface(tmgApplication.getSemiboldFont());
            articleAbstractView.setText(article.getArticleAbstract());
            UIUtils.makeLinksClickable(articleAbstractView);
        }

        if (TextUtils.isEmpty(article.getAuthorName())) {

            byLineView.setVisibility(View.GONE);

        } else {
            byLineView.setVisibility(View.VISIBLE);

            // The byline is HTML-unescaped before it is shown.
            String byline = getCompleteFormattedByline(article);

            byLineView.setText(UIUtils.unescapedHtml(byline, byLineView));
        }

        // Date and time are shown together or hidden together, both from the single publish date.
        if (article.getPublishDate() != null) {

            dateView.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.VISIBLE);

            dateView.setTypeface(tmgApplication.getRegularFont());
            timeView.setTypeface(tmgApplication.getRegularFont());

            dateView.setText(UIUtils.getArticleFormattedDate(article.getPublishDate()));
            timeView.setText(UIUtils.getArticleFormattedTime(article.getPublishDate()));

        } else {

            dateView.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);
        }

        // Flips the outer flipper to the content before the comments are fetched and the body
        // loads.
        showArticle();

        // The article's comments: their number and the newest one, which open the comments screen
        ((ArticleCommentsView) getView().findViewById(R.id.comments)).fetchComments(article.getPublicURL());

        // Set the body warning pane typeface
        bodyWarningTitle.setTypeface(tmgApplication.getSemiboldFont());
        bodyWarningMessage.setTypeface(tmgApplication.getRegularFont());
        restartAppButton.setTypeface(tmgApplication.getRegularFont());

        // Load the article HTML of the body into the browser widget.
        bodyView.setHorizontalScrollBarEnabled(false);
        bodyView.setVerticalScrollBarEnabled(false);
        // Consuming ACTION_MOVE keeps drag events from the WebView itself while taps and other
        // actions still reach it, so links and script handlers keep working.
        bodyView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });

        // Base size for the body; the page script later applies the chosen size through
        // setTextFontSize.
        bodyView.getSettings().setDefaultFontSize(18);
        // A null or empty body hides the WebView, and no bridge, load or timer is set up.
        if (!TextUtils.isEmpty(article.getBodyText())) {

            bodyView.setVisibility(View.VISIBLE);
            bodyView.setFocusable(false);

            // The bridge and clients are attached only once per body view, even though
            // display runs again on every resume and response.
            if (!javaScriptInterfaceAdded) {

                // Add JS interface to 'listen' for JS callbacks
                bridgeObject = new BridgeObject(activity);
                // Script in the page reaches this object as bridgeObject; only its
                // @JavascriptInterface methods can be called on API 17 and above.
                bodyView.addJavascriptInterface(bridgeObject, "bridgeObject");

                javaScriptInterfaceAdded = true;
                bodyView.getSettings().setJavaScriptEnabled(true);
                // JavaScript must be enabled for the page to call onLoad and the other bridge
                // methods.
                bodyView.getSettings().setAllowFileAccess(false);
                bodyView.setWebChromeClient(new WebChromeClient());
                bodyView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Every URL starting with "http" (so https too) is handed to an external
                        // ACTION_VIEW activity and kept out of the WebView; if no activity can
                        // take it, or the URL is not http(s), the error is logged and the base
                        // class decides.
                        boolean result;
                        log.d("[shouldOverrideUrlLoading] url=" + url);
                        if (url != null && url.startsWith("http")) {
                            try {

                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                view.getContext().startActivity(intent);
                                result = true;

                            } catch (ActivityNotFoundException e) {
                                log.eWithCrashlytics("Error overriding url=" + url + " for article id=" + article.getTmgId(), e);
                                result = super.shouldOverrideUrlLoading(view, url);
                            }

                        } else {
                            String errorMessage = "Missing http(s) protocol for url=" + url
                                    + " for article id=" + article.getTmgId();
                            log.eWithCrashlytics(
                                    errorMessage,
                                    new Exception(errorMessage));
                            result = super.shouldOverrideUrlLoading(view, url);
                        }
                        return result;
                    }

                });
            }

            // Loads the body each time the article is displayed, including redisplays on resume.
            loadArticleInWebView(article);

            // KitKat: show the warning pane if the body text has not loaded in time
            if (android.os.Build.VERSION.SDK_INT == 19 /* KitKat */) {
                bodyTextNotDisplayedVerifier = new BodyTextNotDiaplayedVerifier();
                handler.postDelayed(bodyTextNotDisplayedVerifier, BODY_TEXT_LOADED_TIMEOUT);
            }
            // Below 4.1, use a fully transparent body background
            if (Build.VERSION.SDK_INT < 16) {
                // Below API 16 the body background is made fully transparent (0), replacing the
                // alpha-1 colour set in onCreateView.
                bodyView.setBackgroundColor(0);
            }

        } else {
            bodyView.setVisibility(View.GONE);
        }

    }

    private String getCompleteFormattedByline(Article article) {

        // Starts from the by_line string resource with the author name, then appends each non-null
        // part with ", ". Example: job title "Editor" and location null give the resource text
        // followed by ", Editor".
        StringBuilder result = new StringBuilder(getString(R.string.by_line, article.getAuthorName()));

        if (article.getAuthorJobTitle() != null) {
            result.append(", ").append(article.getAuthorJobTitle());
        }

        if (article.getAuthorLocation() != null) {
            result.append(", ").append(article.getAuthorLocation());
        }

        return result.toString();
    }

    private void loadArticleInWebView(Article article) {
        // The base URL sets the page's origin: articles flagged with the embed get the embed
        // site's address so its scripts load, all others get the app's asset folder so bundled
        // scripts and styles resolve by relative path.
        if (article.isHasPlaybuzzEmbed()) {
            bodyView.loadDataWithBaseURL("http://www.playbuzz.com", article.getBodyText(), "text/html", "UTF-8", null);
        } else {
            bodyView.loadDataWithBaseURL("file:///android_asset", article.getBodyText(), "text/html", "UTF-8", null);
        }
    }

    /**
     * Outer flipper children are addressed by index: 0 is progress, 1 the empty message, 2 the
     * scroll container; each method checks the id first so an already-current child is not set
     * again.
     */
    protected void showProgress() {

        if (viewFlipper.getCurrentView().getId() != (R.id.progress)) {
            viewFlipper.setDisplayedChild(0);
        }
    }

    private void showEmptyArticle() {

        // Update the display of the view flipper if it has changed.
        // This helps to reduce unnecessary repaints of the underlying layout.
        if (viewFlipper.getCurrentView().getId() != (R.id.empty_article)) {
            viewFlipper.setDisplayedChild(1);
        }
    }

    private void showArticle() {

        // Update the display of the view flipper if it has changed.
        // This helps to reduce unnecessary repaints of the underlying layout.
        if (viewFlipper.getCurrentView().getId() != (R.id.scrollableContainer)) {
            viewFlipper.setDisplayedChild(2);
        }
    }

    private void setArticleHeadlineFontSize() {
        // Guarded by isAdded because getResources needs an attached fragment; a size other than
        // Small, Medium or Large leaves the text unchanged.
        if (isAdded()) {
            String textSize = TMGApplication.getInstance().getFontSize();

            if (textSize.equals("Small")) {
                headlineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_text_small));
                articleAbstractView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.normal_text_small));
            } else if (textSize.equals("Medium")) {
                headlineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_text_medium));
                articleAbstractView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.normal_text_medium));
            } else if (textSize.equals("Large")) {
                headlineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_text_large));
                articleAbstractView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.normal_text_large));
            }

        }
    }

    private void setArticleBodyWarninigPaneFontSize() {
        // Same three size names as the headline; unlike it, this runs without an isAdded check and
        // is reached only from displayArticleData.
        String textSize = TMGApplication.getInstance().getFontSize();

        if (textSize.equals("Small")) {
            bodyWarningTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.normal_text_small));
            bodyWarningMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.normal_text_small));
        } else if (textSize.equals("Medium")) {
            bodyWarningTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.normal_text_medium));
            bodyWarningMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.normal_text_medium));
        } else if (textSize.equals("Large")) {
            bodyWarningTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.normal_text_large));
            bodyWarningMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.normal_text_large));
        }
    }

    public void setNextArticleLabelFontSize() {
        // Public and callable before the view exists; a null label simply does nothing.
        if (nextArticleLable != null) {
            String textSize = TMGApplication.getInstance().getFontSize();

            if (textSize.equals("Small")) {
                nextArticleLable.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.normal_text_small));
            } else if (textSize.equals("Medium")) {
                nextArticleLable.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.normal_text_medium));
            } else if (textSize.equals("Large")) {
                nextArticleLable.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.normal_text_large));
            }
        }
    }

    /**
     * Updates the display depending on if the article has already been loaded
     * and if this is a refresh operation.
     *
     * @param isRefresh whether the article has to be downloaded again
     */
    public void fetchArticle(Headline articleHeadline, boolean isRefresh) {

        // The refreshing state is posted first with isRefresh, and cleared by the final or error
        // response; redrawing a stored article posts no clearing notification.
        TMGApplication.getInstance().getBus().post(new RefreshingNotification(isRefresh));
        if (article != null && !isRefresh) {
            // Display the details retrieved from the previously downloaded article
            displayArticleData(article, getActivity());
        } else {
            // Download article data if it has not been loaded yet or this is a refresh
            NitroManager.getInstance().getNitroRequestManager().getArticle(
                    createArticleSuccessListener(getActivity()),
                    createArticleErrorListener(), articleHeadline.getTmgId(), this);
        }
    }

    private Response.ErrorListener createArticleErrorListener() {

        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failure is only logged; the refreshing indicator is turned off before
                // choosing a screen.
                TMGLog.getLogger(getClass()).e("Article data failed to load " + error.getMessage());

                TMGApplication.getInstance().getBus().post(new RefreshingNotification(false));

                // If there is no data for the article headline then it doesn't exist, the user
                // is told the article is not available.  If the article previously existed it
                // may have expired or the network connection could have failed and therefore if
                // it was previously displayed it can remain on the display.
                if (!TextUtils.isEmpty(headlineView.getText()) && !TextUtils.isEmpty(articleAbstractView.getText())) {
                    showArticle();
                } else {
                    showEmptyArticle();
                }
            }
        };
    }

    private Response.Listener<Article> createArticleSuccessListener(Activity activity) {

        return new Response.Listener<Article>() {
            // Cast once when the listener is built, so both callbacks report to the activity that
            // made the request.
            private ArticleActivity articleActivity = (ArticleActivity) activity;

            /**
             * Callback notifying the client that an intermediate response has been received.
             *
             * @param article the cached response, whose data may (or may not) be up to date
             */
            @Override
            public void onIntermediateResponse(Article article) {

                // A cached intermediate response is always drawn and reported as displayed; the
                // final response may then replace it.
                handleResponse(article);

                articleActivity.onArticleDisplayed(article.getTmgId(), page);

                loaded = true;
            }

            /**
             * Callback notifying the client that the final response has been received.
             *
             * @param article  the final response
             * @param modified <code>true</code> if the server sent a modified response,
             *                 or <code>false</code> if the server sent a "not modified" response instead
             */
            @Override
            public void onFinalResponse(Article article, boolean modified) {

                // A "not modified" final response leaves the intermediate drawing in place, but
                // still ends the refreshing state and marks the fragment loaded.
                if (modified) {
                    handleResponse(article);

                    // Report article as read as soon as it is displayed
                    articleActivity.onArticleDisplayed(article.getTmgId(), page);
                }

                TMGApplication.getInstance().getBus().post(new RefreshingNotification(false));

                loaded = true;
            }

            // Synchronized on the listener so the two callbacks of one request do not interleave;
            // a second request builds a new listener and a new lock.
            private synchronized void handleResponse(final Article response) {
                log.i("[handleResponse] response = " + response.toString());

                // Subscription state 0 with authentication required starts the trial and shows a
                // non-cancelable dialog; the tag lookup stops a second copy, and
                // executePendingTransactions makes the tag visible before the next response checks
                // it.
                if (tmgApplication.getSubscriptionState() == 0) {
                    //case: user not registered, trial not started. start trial
                    if (articleActivity.is_auth_needed) {

                        //bring up the trial start dialog
                        tmgApplication.startTrial();

                        if (trialStartDialog == null) {
                            trialStartDialog = TrialStartDialog.newInstance();
                            trialStartDialog.setCancelable(false);
                        }

                        if (articleActivity.getSupportFragmentManager().findFragmentByTag("TrialStartDialog") == null) {
                            trialStartDialog.show(articleActivity.getSupportFragmentManager(), "TrialStartDialog");
                            articleActivity.getSupportFragmentManager().executePendingTransactions();
                        }
                    }
                }

                // The article is stored before drawing, so a later resume can redraw it without
                // downloading.
                ArticleFragment.this.article = response;

                displayArticleData(response, activity);

            }
        };
    }

    private static boolean isPlayableVideoUri(Uri uri) {
        // Scheme comparison ignores case; a URI with no scheme gives null, which matches none of
        // the three, so it is rejected.
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme)
                || "https".equalsIgnoreCase(scheme)
                || "vnd.youtube".equalsIgnoreCase(scheme);
    }

    private void showVideo(String videoSource) {
        Uri uri = Uri.parse(videoSource);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(uri, "video/*");
        startActivity(i);
    }

    private void handleArticleBodyLoad() {
        // Reached from onLoad on the UI thread or from onResume; after onDestroy bodyView is null
        // and the load is only logged.
        if (bodyView == null) {
            log.w("[handleArticleBodyLoad] bodyView is null");
        } else {

            // Apply the chosen font size to the loaded body text
            setArticleBodyFontSize(TMGApplication.getInstance().getFontSize());

            if (bridgeObject != null) {
                // Marking the load as handled stops onResume from applying it a second time.
                bridgeObject.loadHandled = true;
            }

            // Shows child 1 of the body flipper unless the body view is already current.
            if (bodyViewFlipper.getCurrentView().getId() != bodyView.getId()) {
                bodyViewFlipper.setDisplayedChild(1);
            }
        }
    }

    private void setArticleBodyFontSize(String textSize) {

        // Any value other than the three known names falls back to "Small", e.g. "Huge" or null
        // both send 'Small'.
        String bodyTextSize = "Small";

        if ("Small".equals(textSize) || "Large".equals(textSize) || "Medium".equals(textSize)) {
            bodyTextSize = textSize;
        }

        // Runs the page's setTextFontSize function through a javascript: URL, so it needs the page
        // loaded and JavaScript enabled.
        bodyView.loadUrl("javascript: setTextFontSize('" + bodyTextSize + "');");
    }

    @Override
    public void refresh(boolean fromUserAction) {
        // A user refresh starts at the top; a programmatic refresh keeps the pending scroll
        // fraction.
        if (fromUserAction) {
            scrollPercentage = 0;
        }

        // Shows the progress child, forces a download even if an article is stored, and refreshes
        // the teaser with true.
        showProgress();
        fetchArticle(articleHeadline, true);
        nextArticleView.fetchNextArticle(nextArticleHeadline, true);

    }

    private void logBodyWarningDisplayed() {
        // Sent by BodyTextNotDiaplayedVerifier when it flips to the warning pane.
        Util.createEasyTrackerEvent(
                tmgApplication,
                "article_content_problem",
                "warning displayed",
                "warning has been displayed to the user",
                null);
    }

    private void logRestartAppButtonPressed() {
        // Sent by the restart button before it kills the process, so the event is queued first.
        Util.createEasyTrackerEvent(
                tmgApplication,
                "article_content_problem",
                "app_restarted",
                "the user has restarted the app from the warning screen",
                null);
    }

    private class YoutubeVideoClickListener implements OnClickListener {

        private final String videoId;

        public YoutubeVideoClickListener(String videoId) {
            this.videoId = videoId;
        }

        @Override
        public void onClick(View v) {

            // Opens the vnd.youtube: URI for the id, with the id also passed as an extra.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
            intent.putExtra("VIDEO_ID", videoId);
            startActivity(intent);

        }

    }

    private class VideoClickListener implements OnClickListener {

        private final String videoSource;

        public VideoClickListener(String source) {
            this.videoSource = source;
        }

        @Override
        public void onClick(View v) {
            showVideo(videoSource);
        }

    }

    private class OoyalaVideoClickListener implements OnClickListener {

        private final String ooyalaEmbedCode;

        public OoyalaVideoClickListener(String ooyalaEmbedCode) {
            this.ooyalaEmbedCode = ooyalaEmbedCode;
        }

        @Override
        public void onClick(View v) {
            // Starts the player activity directly with the embed code the article already carries.
            Intent playIntent = OOYalaPlayerActivity.getStartIntent(getActivity(), ooyalaEmbedCode);
            startActivity(playIntent);
        }

    }

    private class OOyalaNitroVideoClickListener implements OnClickListener {

        private final String nitroVideoUrl;

        /**
         * Holds the video URL; the embed code is looked up only when tapped.
         */
        private OOyalaNitroVideoClickListener(String nitroVideoUrl) {
            this.nitroVideoUrl = nitroVideoUrl;
        }

        @Override
        public void onClick(View v) {
            // Each tap requests the video data, tagged with videoRequestTag so onPause leaves it
            // running and onDestroy cancels it.
            NitroManager.getInstance().getNitroRequestManager().getVideo(
                    createVideoSuccessListener(),
                    createVideoErrorListener(), nitroVideoUrl, videoRequestTag);
        }

        private Response.ErrorListener createVideoErrorListener() {

            return new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // A failed lookup swaps the icon to the no-video drawable, but the click
                    // listener stays, so a later tap tries again.
                    log.e("Error obtaining ooyala video embed code", error);
                    videoTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.tmg_no_video_icon));
                }
            };
        }

        private Response.Listener<NitroVideo> createVideoSuccessListener() {

            return new Response.Listener<NitroVideo>() {

                // Holds the newest video seen: the intermediate response, replaced in
                // onFinalResponse only when the server reports a change.
                private NitroVideo nitroVideo;

                @Override
                public void onIntermediateResponse(NitroVideo video) {
                    nitroVideo = video;
                }

                @Override
                public void onFinalResponse(NitroVideo video, boolean modified) {

                    if (modified) {
                        nitroVideo = video;
                    }

                    // Playback starts only on the final response, using the intermediate video
                    // when the final one was "not modified".
                    playOoyalaVideo();
                }

                private void playOoyalaVideo() {
                    String ooyalaEmbedCode = nitroVideo.getOoyalaEmbedCode();
                    // Without an embed code nothing plays and the icon changes to the no-video
                    // drawable.
                    if (ooyalaEmbedCode != null) {
                        log.d("Play ooyala video " + ooyalaEmbedCode);
                        Intent playIntent = OOYalaPlayerActivity.getStartIntent(getActivity(), ooyalaEmbedCode);
                        startActivity(playIntent);
                    } else {
                        log.w("Unable to play ooyala video, no embedded code received");
                        videoTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.tmg_no_video_icon));
                    }
                }
            };
        }

    }

    /**
     * Delivered by the bus only between onResume and onPause; it updates the teaser when the
     * article it points to has been read.
     */
    @Subscribe
    public void onArticleReadNotification(ArticleReadNotification articleReadNotification) {
        if (currentFragmentContainsCorrespondingNextArticleView(articleReadNotification.getArticleId())) {
            nextArticleView.onNextArticleReadNotification();
        }
    }

    private boolean currentFragmentContainsCorrespondingNextArticleView(String articleId) {
        // False whenever there is no next article; otherwise compares ids.
        return nextArticleHeadline != null && articleId.equals(nextArticleHeadline.getTmgId());
    }

    /**
     * Called from onCreateView only when banner ads are active; it has no body.
     */
    private void fetchBannerAd() {
    }

    private final class BodyTextNotDiaplayedVerifier implements Runnable {

        @Override
        public void run() {
            // Runs BODY_TEXT_LOADED_TIMEOUT after a display on API 19; when the bridge exists and
            // onLoad has not been called, it shows child 2 of the body flipper and logs the
            // warning.
            if (bridgeObject != null && !bridgeObject.loaded) {
                if (bodyViewFlipper.getCurrentView().getId() != bodyViewFlipper.getId()) {
                    bodyViewFlipper.setDisplayedChild(2);
                    logBodyWarningDisplayed();
                }
            }
        }

    }

    /**
     * Called by script in the body page; those calls arrive on a WebView thread, not the UI
     * thread, which is why view and bus work is posted with runOnUiThread.
     */
    private class BridgeObject {

        private ArticleActivity articleActivity;
        /**
         * Starts true so onResume applies nothing before a load has happened; only an onLoad
         * without an activity sets it false.
         */
        private boolean loadHandled = true;
        /**
         * Set true by onLoad and read by the API 19 check to decide whether to show the warning
         * pane.
         */
        private boolean loaded = false;

        public BridgeObject(Activity activity) {
            articleActivity = (ArticleActivity) activity;
        }

        @JavascriptInterface
        public void onArticleClicked(String clickedArticleID) {

            // Start Intent to this Article
            Intent intent = new Intent(articleActivity, ArticleActivity.class);
            // Opens a new ArticleActivity on the clicked id, passing a one-item headline list at
            // position 0 so its pager has a page to show.
            intent.putExtra("article_id", clickedArticleID);
            intent.putExtra(ArticleFragment.SECTION_NAME, articleActivity.getSectionName());

            // pass in a dummy list so the pager has at least the first article to display
            ArrayList<Headline> articleList = new ArrayList<Headline>();
            Headline articleHeadline = new Headline(clickedArticleID);
            articleList.add(articleHeadline);
            intent.putParcelableArrayListExtra("headlines_list", articleList);
            intent.putExtra("position", 0);

            ArticleFragment.this.startActivity(intent);
        }

        @JavascriptInterface
        public void onLoad() {
            // Set before posting, so the API 19 check sees the load as soon as script reports it,
            // even if the UI work has not run yet.
            loaded = true;
            if (articleActivity != null) {
                articleActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        handleArticleBodyLoad();
                    }
                });
            } else {
                // With no activity the load cannot be posted; onResume sees loadHandled false and
                // applies it.
                this.loadHandled = false;
            }

            log.d("Body text loaded!");
        }

        @JavascriptInterface
        public void playYoutubeVideo(final String src) {
            if (!TextUtils.isEmpty(src)) {
                final Uri videoUri = Uri.parse(src);
                // Only http, https and vnd.youtube URIs are opened; anything else, or an empty
                // source, is ignored after logging.
                if (!isPlayableVideoUri(videoUri)) {
                    log.w("[playYoutubeVideo] unsupported video url=" + src);
                    return;
                }
                final Intent playIntent = new Intent(Intent.ACTION_VIEW, videoUri);
                ArticleFragment.this.startActivity(playIntent);
            }
        }

        @JavascriptInterface
        public void playOOYalaVideo(final String src) {
            if (!TextUtils.isEmpty(src)) {
                // Starts the player activity for the embed code the page passes; an empty code is
                // ignored.
                final Intent playIntent = OOYalaPlayerActivity.getStartIntent(articleActivity, src);
                ArticleFragment.this.startActivity(playIntent);
            }
        }

        @JavascriptInterface
        public void showFullScreenPictureByUrl(final String src) {
            if (!TextUtils.isEmpty(src)) {
                // Posts a zoomed-image action on the UI thread with no caption or producer.
                articleActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tmgApplication.getBus()
                                .post(new ShowZoomedImageAction(src, null, null));
                    }
                });
            }
        }

        @JavascriptInterface
        public void showFullScreenPictureById(final String refId, final String captionAttribute) {
            // Finds the image in the current article's main images; an unknown ref id does
            // nothing. The caption passed by the page wins over the image's own, and the first
            // source of the image is shown.
            final Image refImage = article.getMainImageByRefId(refId);
            if (refImage != null) {
                articleActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String str = captionAttribute != null ? captionAttribute : refImage.getCaption();
                        ShowZoomedImageAction showZoomedImageAction = new ShowZoomedImageAction(
                                refImage.getSources().get(0).getSource(), str, refImage.getProducer());
                        tmgApplication.getBus().post(showZoomedImageAction);

                    }

                });
            }
        }

        @JavascriptInterface
        public void showFullScreenPictureById(final String refId) {
            // Same as the two-argument form, with the image's own caption.
            showFullScreenPictureById(refId, null);
        }

    }

}
