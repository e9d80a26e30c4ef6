/*
 * Shows an article's images in a swipeable pager under a translucent action bar whose subtitle
 * gives the current page. Each resume either requests the gallery article from the Nitro request
 * manager or, when an article is already held (restored from saved state, for instance), rebuilds
 * the adapter or only refreshes the share intent. A successful response stores the article,
 * requests its images, fills the pager, marks the article read and may start a trial behind a
 * non-cancelable dialog. Page selections and shares are sent as Webtrends screen views, and
 * requests on both queues tagged with this activity are cancelled on destroy.
 */
package uk.co.tellelio.android.ui.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ViewSwitcher;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.webtrends.mobile.analytics.IllegalWebtrendsParameterValueException;
import com.webtrends.mobile.analytics.WebtrendsDataCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.baobab.TMGRequestQueueManager;
import uk.co.tellelio.android.model.Article;
import uk.co.tellelio.android.model.Image;
import uk.co.tellelio.android.model.ImageSource;
import uk.co.tellelio.android.model.SubType;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.request.NitroRequestQueueManager;
import uk.co.tellelio.android.services.MarkArticleAsReadService;
import uk.co.tellelio.android.ui.adapter.SlideShowAdapter;
import uk.co.tellelio.android.ui.dialogs.TrialStartDialog;
import uk.co.tellelio.android.ui.preferences.BackgroundSettingsPopup;
import uk.co.tellelio.android.ui.preferences.SettingsActivity;
import uk.co.tellelio.android.ui.widget.SwipeViewPager;
import uk.co.tellelio.android.ui.widget.provider.TMGShareActionProvider;
import uk.co.tellelio.android.util.TMGLog;
import uk.co.tellelio.android.util.Util;

public class SlideshowActivity extends ActionBarActivity {
    private static final TMGLog logger = TMGLog.getLogger(SlideshowActivity.class);

    /**
     * Keys for state written by onSaveInstanceState and read back by onRestoreInstanceState; the
     * page position and auth flag use literal keys instead.
     */
    private static final String SHARE_INTENT_URL = "shareIntentUrl";
    private static final String IN_FULL_MODE_FLAG = "inFullMode";
    private static final String ARTICLE = "article";

    /*
    * true if image is viewed in full screen mode; false otherwise
    */
    public boolean inFullMode = false;

    private ActionBar actionBar;
    protected Article article;
    private String articleID;
    private String imageUrl;
    private SwipeViewPager viewPager;
    private SlideShowAdapter adapter;
    private TMGApplication tmgApplication;
    private TrialStartDialog trialStartDialog;
    private ViewSwitcher viewSwitcher;
    /**
     * Starts at 0 and is set only from saved state; setSlideShowAdapter uses it just for the
     * subtitle page number.
     */
    private int currentPage;
    /**
     * Empty means no section came with the intent, so handleResponse falls back to the article's
     * own section; the value feeds the Webtrends path.
     */
    private String sectionName = "";
    protected TMGShareActionProvider shareActionProvider;
    protected String shareIntentURL;
    /**
     * Set by onPause and not reset anywhere in this class; once true, fetchSlideShow with an
     * article already held only refreshes the share intent.
     */
    protected boolean toBackground;
    /**
     * Defaults to true from the intent or saved state; when false, checkSubscriptionState never
     * starts a trial.
     */
    private boolean is_auth_needed = true;

    /**
     * No image_url extra is added, so imageUrl stays null and getFilteredImageList picks between
     * the whole list and its first image.
     */
    public static Intent getStartIntent(Context context, String id, String sectionName) {
        Intent intent = new Intent(context, SlideshowActivity.class);
        intent.putExtra("article_id", id);
        intent.putExtra("SECTION_NAME", sectionName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Util.configureWebtrendsForContext(this);

        // The theme and the overlay feature must both be set before setContentView, and the theme
        // before super.onCreate, to apply to the window; overlay lets the pager draw beneath the
        // translucent action bar.
        this.setTheme(R.style.TMGSlideShowThemeAppCompat);
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        tmgApplication = (TMGApplication) getApplication();
        setContentView(R.layout.slideshow_activity);

        // Without extras articleID stays null, imageUrl null, sectionName empty and the auth flag
        // true.
        if (getIntent() != null && getIntent().getExtras() != null) {
            articleID = getIntent().getExtras().getString("article_id");
            imageUrl = getIntent().getExtras().getString("image_url", null);
            sectionName = getIntent().getExtras().getString("SECTION_NAME", "");
            is_auth_needed = getIntent().getExtras().getBoolean("is_auth_needed", true);
        }

        viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);

        setActionBar();

        viewPager = (SwipeViewPager) findViewById(R.id.pager);
        // Only page selection is handled; it refreshes the subtitle and reports the image number.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                SlideshowActivity.this.onPageSelected(position);
            }
        });
    }

    /**
     * Works with the 1-based number: selecting position 2 of 5 images formats the subtitle from 3
     * and 5 and reports image 3.
     */
    protected void onPageSelected(int position) {
        SlideShowAdapter adapter = (SlideShowAdapter) viewPager.getAdapter();
        updatePageNumber(position, adapter.getCount());
        this.sendGalleryImageWebTrendsEvent(position + 1);
    }

    @Override
    protected void onResume() {
        // onRestoreInstanceState runs before onResume, so a restored full-screen flag is applied
        // here and a restored article skips the network request in fetchSlideShow.
        updateFullscreenStatus();
        fetchSlideShow();
        super.onResume();
    }

    @Override
    protected void onPause() {
        toBackground = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancelAll drops any request on each queue whose tag is this activity, so its responses
        // are not delivered after destroy.
        TMGRequestQueueManager.getRequestQueue().cancelAll(this);
        NitroRequestQueueManager.getRequestQueue().cancelAll(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The article is stored as a Serializable so a recreated activity can fill the pager
        // without fetching again.
        outState.putInt("slideshow_current_position", viewPager.getCurrentItem());
        outState.putBoolean(IN_FULL_MODE_FLAG, inFullMode);
        outState.putSerializable(ARTICLE, article);
        outState.putBoolean("is_auth_needed", is_auth_needed);
        outState.putString(SHARE_INTENT_URL, shareIntentURL);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Util.startEasyTracker(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Util.stopEasyTracker(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        inFullMode = savedInstanceState.getBoolean(IN_FULL_MODE_FLAG);
        currentPage = savedInstanceState.getInt("slideshow_current_position");
        article = (Article) savedInstanceState.getSerializable(ARTICLE);
        is_auth_needed = savedInstanceState.getBoolean("is_auth_needed");
        shareIntentURL = savedInstanceState.getString(SHARE_INTENT_URL);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.slideshow_activity_menu, menu);

        MenuItem item = menu.findItem(R.id.menu_item_share);
        // Until this runs shareActionProvider is null and setShareIntent does nothing.
        shareActionProvider = (TMGShareActionProvider) MenuItemCompat.getActionProvider(item);
        shareActionProvider.setOnShareTargetSelectedListener(new TMGShareActionProvider.OnShareTargetSelectedListener() {
            @Override
            public boolean onShareTargetSelected(TMGShareActionProvider source, Intent intent) {
                // Package of the chosen target; it labels the analytics event and selects the
                // extra text below.
                String shared_component = intent.getComponent().getPackageName();
                Util.createEasyTrackerEvent(SlideshowActivity.this, "ui_action", getString(R.string.share_action_target, shared_component), getString(R.string.shared_article_label), null);
                sendGalleryImageWebTrendsEvent(getString(R.string.webtrends_event_share));

                // Facebook and Twitter get a text with the article link
                if (shared_component.equalsIgnoreCase("com.facebook.katana") || shared_component.equalsIgnoreCase("com.twitter.android"))
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_article_body_twitter, article.getPublicURL()));

                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes this screen rather than navigating to a parent; every item, handled or
                // not, still reaches the superclass.
                finish();
                break;
            case R.id.menu_background_updates:
                startActivity(BackgroundSettingsPopup.getStartIntent(this));
                break;
            case R.id.menu_settings:
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the home icon and logo, keeps the up arrow with the title text and paints both bars
     * translucent black so images show through the overlay.
     */
    private void setActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle("Back");
        actionBar.setDisplayUseLogoEnabled(false);
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA000000")));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA000000")));
    }

    /**
     * Three paths: no article yet requests it; an article held without a pause since creation
     * rebuilds the adapter; an article held after a pause keeps the existing pager and refreshes
     * only the share intent.
     */
    private void fetchSlideShow() {
        if (article == null) {
            loadArticle();
        } else if (!toBackground) {
            setSlideShowAdapter();
        } else {
            setShareIntent();
        }
    }

    protected void loadArticle() {
        // Results arrive through the two listeners below; a failure is only logged, so the
        // switcher keeps showing its first child.
        NitroManager.getInstance().getNitroRequestManager().getGalleryArticle(createSlideShowSuccessListener(), createSlideShowErrorListener(), articleID, this);
    }

    private Response.ErrorListener createSlideShowErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                logger.e("SlideShow data failed to load " + error.getMessage());
            }
        };
    }

    /**
     * An intermediate response is always applied, while the final one is applied only when it
     * reports a change, so an unchanged final result neither rebuilds the pager nor marks the
     * article read again.
     */
    private Response.Listener<Article> createSlideShowSuccessListener() {
        return new Response.Listener<Article>() {
            @Override
            public void onIntermediateResponse(Article response) {
                handleResponse(response);
                markArticleAsRead();
            }

            @Override
            public void onFinalResponse(Article response, boolean isModified) {
                if (isModified) {
                    handleResponse(response);
                    markArticleAsRead();
                }
            }

            private void handleResponse(Article response) {
                logger.i("[handleResponse] response = " + response);
                article = response;
                // Stored for setShareIntent, which builds the share intent from it.
                shareIntentURL = article.getPublicURL();
                if(sectionName.equals(""))
                    sectionName = article.getSectionName();
                // An image_url extra means one image was chosen: only that URL is requested and
                // the tap is logged. Otherwise the first source of every image is requested, so
                // each image needs at least one source.
                if (imageUrl != null) {
                    TMGApplication.getInstance().getRequestManager().getImage(imageUrl, SlideshowActivity.this);
                    Util.createEasyTrackerEvent(SlideshowActivity.this, "ui_action", getString(R.string.inline_image_clicked), getString(R.string.inline_image_clicked_label), null);
                } else {
                    for (Image image : response.getImages()) {
                        TMGApplication.getInstance().getRequestManager().getImage(((ImageSource) image.getSources().get(0)).getSource(), SlideshowActivity.this);
                    }
                }
                setSlideShowAdapter();
                checkSubscriptionState();

            }
        };
    }

    protected void checkSubscriptionState() {
        // Acts only when the application reports state 0 and auth is needed. The dialog instance
        // is kept across calls, and the tag lookup stops a second copy from being shown when both
        // intermediate and final responses reach here.
        if (tmgApplication.getSubscriptionState() == 0 && is_auth_needed) {
            tmgApplication.startTrial();
            if (trialStartDialog == null) {
                trialStartDialog = TrialStartDialog.newInstance();
                trialStartDialog.setCancelable(false);
            }
            if (getSupportFragmentManager().findFragmentByTag("TrialStartDialog") == null) {
                trialStartDialog.show(getSupportFragmentManager(), "TrialStartDialog");
                // Commits the show at once so a later call in the same pass finds the fragment by
                // its tag.
                getSupportFragmentManager().executePendingTransactions();
            }
        }
    }

    protected void markArticleAsRead() {
        logger.d("[markArticleAsRead] articleId = " + articleID);
        // The service receives only the article id; the read state is recorded there, off this
        // activity.
        Intent markArticleAsReadService = MarkArticleAsReadService.getStartIntent(this, articleID);
        startService(markArticleAsReadService);
    }

    protected void setSlideShowAdapter() {
        // Moves the switcher to its second child, so the first child stays visible until an
        // article is available.
        viewSwitcher.setDisplayedChild(1);
        adapter = new SlideShowAdapter(getSupportFragmentManager(), getFilteredImageList());
        viewPager.setAdapter(adapter);
        // Always reports image 1 when the adapter is rebuilt, whatever currentPage holds.
        sendGalleryImageWebTrendsEvent(1);
        // With a restored currentPage of 3 and 10 images the subtitle is formatted from 4 and 10.
        updatePageNumber(currentPage, adapter.getCount());
        setShareIntent();
    }

    /**
     * Requires article to be set. A non-slideshow article shows one selection: every image whose
     * path matches image_url (none if nothing matches), or the first image when no URL was given.
     * Slideshow articles, and articles whose image list is null or empty, return that list itself,
     * null included.
     */
    private List<Image> getFilteredImageList() {
        List<Image> images = new ArrayList<Image>();
        List<Image> articleImages = article.getImages();
        if (!SubType.TMGLSLIDESHOW.equals(article.getSubType()) && articleImages != null && articleImages.size() > 0) {
            if (imageUrl != null) {
                for (Image img : articleImages) {
                    if (img.isImagePathEqualTo(imageUrl)) images.add(img);
                }
            } else {
                images.add(articleImages.get(0));
            }
        } else {
            images = articleImages;
        }

        return images;
    }

    /**
     * Sets the share intent for share menu item
     */
    protected void setShareIntent() {
        if (shareActionProvider != null) {
            // Rebuilt from shareIntentURL on every call, so it reflects whatever URL the last
            // response stored.
            shareActionProvider.setShareIntent(Util.createShareArticleIntent(getApplicationContext(), shareIntentURL));
        }
    }

    public void updateFullscreenStatus() {
        // if (inFullMode == true) set full screen else not
        if (inFullMode) {
            // FLAG_FORCE_NOT_FULLSCREEN is cleared on entry and set on exit, so the two flags are
            // never both on; the action bar is hidden or shown with them.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getSupportActionBar().hide();
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getSupportActionBar().show();
        }
        // Lets the pager re-measure against the window area the flags changed.
        viewPager.requestLayout();
    }

    public void updatePageNumber(int position, int count) {
        // Formats the 1-based position with the total, e.g. position 0 of 4 gives 1 and 4.
        String pageNum = this.getString(R.string.page_num_format, position + 1, count);
        getSupportActionBar().setSubtitle(pageNum);
    }

    public SlideShowAdapter getAdapter() {
        return adapter;
    }

    /**
     * Both overloads build the path from sectionName and articleID and use the headline as title,
     * so article must be set. This one sends a swipe navigation carrying the image number; the
     * other sends an article-select navigation with the given event name and no image number.
     */
    public void sendGalleryImageWebTrendsEvent(int imageNo) {
        Map<String, String> customParameters = Util.createWebTrendsCustomParametters(
                getApplicationContext()
                , getString(R.string.webtrends_navigation_swipe)
                , getString(R.string.webtrends_type_gallery)
                , String.valueOf(articleID)
                , TMGApplication.getInstance().getTsNumber()
                , String.valueOf(imageNo));

        try {
            String path = getString(R.string.webtrends_path_fmt, sectionName, articleID);
            // An invalid parameter value is logged through the Webtrends log and the event is
            // dropped.
            WebtrendsDataCollector.getInstance().onScreenView(path, article.getHeadline(), getString(R.string.webtrends_event_media), customParameters, article.getHeadline());
        } catch (IllegalWebtrendsParameterValueException e) {
            WebtrendsDataCollector.getLog().e(e.getMessage());
        }
    }

    /**
     * Used for share events, passing the event name in place of the media event.
     */
    public void sendGalleryImageWebTrendsEvent(String event) {
        Map<String, String> customParameters = Util.createWebTrendsCustomParametters(
                getApplicationContext()
                , getString(R.string.webtrends_navigation_article_select)
                , getString(R.string.webtrends_type_gallery)
                , String.valueOf(articleID)
                , TMGApplication.getInstance().getTsNumber()
                , null);

        try {
            String path = getString(R.string.webtrends_path_fmt, sectionName, articleID);
            WebtrendsDataCollector.getInstance().onScreenView(path, article.getHeadline(), event, customParameters, article.getHeadline());
        } catch (IllegalWebtrendsParameterValueException e) {
            WebtrendsDataCollector.getLog().e(e.getMessage());
        }
    }
}
