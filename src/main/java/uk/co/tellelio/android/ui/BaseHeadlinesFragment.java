/*
 * Base fragment for a screen that fetches one news section, shows its headlines in a list and
 * opens the tapped article in the matching reader screen. onResume calls fetchSection, which
 * either redisplays the section already held or asks NitroManager's request manager for it. The
 * success listener stores the result in the shared section field and passes it to
 * displayHeadlinesData, which feeds the HeadlinesAdapter and restores the saved scroll position. A
 * row tap stores the selected id, slideshow flag and position, then hands them to the
 * ClickStrategy keyed by the application's current subscription state. onActivityCreated must fill
 * that map before any tap arrives, and onPause cancels requests tagged with this fragment.
 */
package uk.co.tellelio.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.baobab.TMGRequestQueueManager;
import uk.co.tellelio.android.migration.ActivityNavigator;
import uk.co.tellelio.android.migration.MigrationFailureLoginActivity;
import uk.co.tellelio.android.migration.NitroIdentityMigrationHelper;
import uk.co.tellelio.android.model.Section;
import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.crawler.NitroCartoonCrawler;
import uk.co.tellelio.android.nitro.request.NitroRequestQueueManager;
import uk.co.tellelio.android.nitro.request.NitroSectionSuccessListener;
import uk.co.tellelio.android.ui.adapter.HeadlinesAdapter;
import uk.co.tellelio.android.ui.article.AlexCartoonSlideShowActivity;
import uk.co.tellelio.android.ui.article.ArticleActivity;
import uk.co.tellelio.android.ui.article.MattCartoonSlideShowActivity;
import uk.co.tellelio.android.ui.article.OnboardingArticleActivity;
import uk.co.tellelio.android.ui.article.SlideshowActivity;
import uk.co.tellelio.android.ui.dialogs.AppDataDeleted;
import uk.co.tellelio.android.ui.dialogs.TrialEndedDialog;
import uk.co.tellelio.android.ui.dialogs.TrialEndedWithExtendActivity;
import uk.co.tellelio.android.ui.handlers.DialogHandler;
import uk.co.tellelio.android.ui.otto.RefreshingNotification;
import uk.co.tellelio.android.ui.otto.TrialExtendNotification;
import uk.co.tellelio.android.util.TMGLog;
import uk.co.tellelio.android.util.Util;

/**
 * Base Headlines fragment. All common functions are placed here.
 *
 */
public abstract class BaseHeadlinesFragment extends TMGFragment implements RefreshSupport {

    /**
     * Bundle keys shared by onSaveInstanceState, which writes them, and onCreateView, which reads
     * them back.
     */
    private static final String SECTION = "section";
    private static final String IS_SLIDESHOW = "is_slideshow";
    private static final String SELECTED_ARTICLE_ID = "selected_article_id";
    private static final String SELECTED_POSITION = "selected_position";
    private static final String SCROLL_LIST_INDEX = "scroll_list_index";
    private static final String SCROLL_LIST_TOP = "scroll_list_top";
    private static final String IS_EDITORIAL_ORDER = "is_editorial_order";
    /**
     * Public intent extra keys that showArticle puts on the article screen's intent for analytics.
     */
    public static final String HEADLINE_TAG = "Headline";
    public static final String IS_VIDEO_STORY = "is_video";

    /**
     * showProgress, showEmptyList and showList pick children 0, 1 and 2 by index, so the layout
     * must hold the progress, empty and list-container views in that order.
     */
    protected ViewFlipper viewSwitcher;
    protected ListView list;
    protected Section section;
    protected TextView newStoriesNotification;
    /**
     * Set on each display that loads new data: true only when this instance is a
     * MyStoriesFragment.
     */
    protected boolean isMyNews;
    protected boolean isSlideShow;
    /**
     * Last tapped article id, kept so onActivityResult can open it again after the welcome screen
     * returns.
     */
    protected String selectedArticleId;
    private boolean isEditorialOrder;
    /**
     * Adapter position of the last tapped row; showArticle also uses it to find the headline in
     * the section's list.
     */
    protected int selectedPosition = 0;
    /**
     * First visible list position and the pixel offset of its top edge, later passed to
     * setSelectionFromTop.
     */
    protected int onScrollListIndex = 0;
    protected int onScrollListTop = 0;
    /**
     * One-shot flag so the reached-bottom analytics event fires once per fragment instance; it is
     * not saved to the bundle.
     */
    private boolean reachedEnd = false;
    /**
     * Maps the application's subscription state number to the handler for a row tap.
     */
    private Map<Integer, ClickStrategy> clickStrategyMap = new HashMap<Integer, ClickStrategy>();

    /**
     * Holds a trial-extension result from onActivityResult until
     * postPendingTrialExtendNotification sends it on the bus during onResume.
     */
    private TrialExtendNotification pendingTrialExtendNotification;

    /**
     * Receives the current activity on resume and is paused and resumed with the fragment.
     */
    public DialogHandler handler = new DialogHandler();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // put replaces existing entries, so running this again on a retained instance just swaps
        // in new strategy objects. Keys are -1, 0, 1, 3, 4 and 5.
        clickStrategyMap.put(-1, new ResetApp());
        clickStrategyMap.put(0, new FreshInstall());
        clickStrategyMap.put(1, new TrialPeriod());
        clickStrategyMap.put(3, new TrialEnded());
        clickStrategyMap.put(4, new SubscriptionPeriod());
        clickStrategyMap.put(5, new SubscriptionEnded());

        // API level 19 and above get pan mode, so the window shifts rather than resizes when the
        // soft keyboard opens.
        if (Build.VERSION.SDK_INT >= 19) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment object survives configuration changes, so fields such as section and the
        // strategy map keep their values across rotation.
        setRetainInstance(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from TrialEnded's extend screen and request code 3 from
        // FreshInstall's welcome screen.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case 1:
                        // Result codes 1 and 2 create a notification with true or false; any other
                        // result code leaves the pending value unchanged.
                        pendingTrialExtendNotification = new TrialExtendNotification(true);
                        break;
                    case 2:
                        pendingTrialExtendNotification = new TrialExtendNotification(false);
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                // Reopens the article tapped before the welcome screen, using the id, flag and
                // position stored by the item click listener.
                if(resultCode == Activity.RESULT_OK){
                    showArticle(isSlideShow, selectedArticleId, selectedPosition);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Take the pending notification about the trial extension and post it.
     * Once it is posted set the variable to null so we do not post it again.
     */
    public void postPendingTrialExtendNotification() {
        // The null check and reset mean each stored notification is posted at most once.
        if (pendingTrialExtendNotification != null) {
            getTMGApplication().getBus().post(pendingTrialExtendNotification);
            pendingTrialExtendNotification = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes any adapter on the list is a HeadlinesAdapter.
        if (list != null && list.getAdapter() != null) {
            ((HeadlinesAdapter)list.getAdapter()).resumeAds();
        }

        // The handler is given the activity that is current at resume time, because a retained
        // fragment can outlive the activity it was first attached to.
        handler.setActivity(getActivity());
        handler.resume();
        // Posting here means a result stored by onActivityResult reaches bus subscribers only once
        // the fragment is resumed.
        postPendingTrialExtendNotification();
        // A hard refresh goes to the network only when no section is held yet; otherwise the held
        // section is redisplayed and its read state refreshed from the cache.
        fetchSection(section == null);
    }

    @Override
    public void onPause() {
        // Ads are paused before the superclass pause runs.
        if (list != null && list.getAdapter() != null) {
            ((HeadlinesAdapter)list.getAdapter()).pauseAds();
        }

        super.onPause();
        handler.pause();
        // cancelAll with this fragment as tag drops queued Volley requests tagged with it, so
        // their listeners do not run against a paused fragment.
        NitroRequestQueueManager.getRequestQueue().cancelAll(this);
        TMGRequestQueueManager.getRequestQueue().cancelAll(this);
    }

    @Override
    public void onDestroy() {
        // Ads are torn down before the superclass destroy runs.
        if (list != null && list.getAdapter() != null) {
            ((HeadlinesAdapter)list.getAdapter()).destroyAds();
        }

        super.onDestroy();
        // Drops the activity reference so the handler does not keep a finished activity alive.
        handler.setActivity(null);
    }

    /**
     * The returned layout must contain the viewSwitcher, list and new_stories_notification ids
     * looked up in onCreateView.
     */
    protected abstract int getLayoutResource();

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Bundle values override whatever the retained fields still held.
        if (savedInstanceState != null) {
            isSlideShow = savedInstanceState.getBoolean(IS_SLIDESHOW);
            selectedArticleId = savedInstanceState.getString(SELECTED_ARTICLE_ID);
            selectedPosition = savedInstanceState.getInt(SELECTED_POSITION);
            onScrollListIndex = savedInstanceState.getInt(SCROLL_LIST_INDEX);
            onScrollListTop = savedInstanceState.getInt(SCROLL_LIST_TOP);
            section = (Section) savedInstanceState.getSerializable(SECTION);
            isEditorialOrder = savedInstanceState.getBoolean(IS_EDITORIAL_ORDER);
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResource(), container, false);
        viewSwitcher = (ViewFlipper) view.findViewById(R.id.viewSwitcher);
        list = (ListView) view.findViewById(R.id.list);
        newStoriesNotification = (TextView) view.findViewById(R.id.new_stories_notification);
        // Tapping the new-stories banner scrolls to the first row at offset 0 and hides the
        // banner.
        newStoriesNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.setSelectionFromTop(0, 0);
                newStoriesNotification.setVisibility(View.GONE);
            }
        });

        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The banner is hidden as soon as the first row is on screen, whether the user
                // scrolled there or tapped the banner.
                if (visibleItemCount > 0 && firstVisibleItem == 0) {
                    newStoriesNotification.setVisibility(View.GONE);
                }

                // Example: first visible 10 and 5 visible gives lastItem 15; with 15 rows in total
                // the bottom is reached and the event is sent once.
                int lastItem = firstVisibleItem + visibleItemCount;
                if ((totalItemCount > 0) && (lastItem == totalItemCount) && !reachedEnd) {
                    reachedEnd = true;
                    // Falls back to the My News title when no section has been loaded yet.
                    String sectionName = getString(R.string.my_news_title);
                    if (section != null) {
                        sectionName = section.getName();
                    }
                    Util.createEasyTrackerEvent(getActivity(), "ui_action",
                            getString(R.string.reached_bottom_for_section, sectionName),
                            getString(R.string.reached_bottom_of_index_screen_label), null);
                }
            }
        });
        // Subclasses may override initHeadlinesListView to change how taps are wired.
        initHeadlinesListView(view);
        return view;
    }

    /**
     * Initialises the list view give the view that contains the list view.
     *
     * @param view the view that contains to list view.
     */
    protected void initHeadlinesListView(View view) {
        // Each tap rewrites the selection fields before dispatch, so later screens and
        // onActivityResult see the latest tap.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's tag is the adapter's ViewHolder, which carries the article id and the
                // slideshow flag.
                selectedArticleId = ((HeadlinesAdapter.ViewHolder) view.getTag()).articleId;
                isSlideShow = ((HeadlinesAdapter.ViewHolder) view.getTag()).isSlideShow;
                selectedPosition = position;
                view.setSelected(true);
                // The strategy is looked up using the subscription state at tap time, not at
                // creation time.
                clickStrategyMap.get(getTMGApplication().getSubscriptionState()).onClick(isSlideShow, selectedArticleId, selectedPosition);
            }
        });
    }

    /**
     * Save instance state of the list.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(IS_EDITORIAL_ORDER, isEditorialOrder);
        outState.putBoolean(IS_SLIDESHOW, isSlideShow);
        outState.putString(SELECTED_ARTICLE_ID, selectedArticleId);
        outState.putInt(SELECTED_POSITION, selectedPosition);
        outState.putSerializable(SECTION, section);
        // The offset is read from child 0, which is the first visible row. Example: a top of -40
        // means that row is 40 pixels scrolled off, and restoring (index, -40) puts it back
        // exactly.
        View view = list.getChildAt(0);
        onScrollListTop = (view == null) ? 0 : view.getTop();
        onScrollListIndex = list.getFirstVisiblePosition();
        outState.putInt(SCROLL_LIST_INDEX, onScrollListIndex);
        outState.putInt(SCROLL_LIST_TOP, onScrollListTop);
    }

    /**
     * Opens the article by one of four routes: the two cartoon slideshows, the generic slideshow,
     * or the article or onboarding screen.
     */
    protected void showArticle(boolean isSlideShow, String articleId, int position) {
        selectedPosition = position;
        // A null A/B headline type skips both analytics events. NEW_WITH_LABEL or NEW in any case
        // records a new-headline click, and any other value records an old one.
        if (TMGApplication.getInstance().getABHeadlineType() != null) {
            if (TMGApplication.getInstance().getABHeadlineType().equalsIgnoreCase("NEW_WITH_LABEL")
                    || TMGApplication.getInstance().getABHeadlineType().equalsIgnoreCase("NEW")) {
                Util.createAndRecordAmazonEvent("new_headline_clicked");
            } else {
                Util.createAndRecordAmazonEvent("old_headline_clicked");
            }
            Util.createEasyTrackerEvent(getActivity().getApplicationContext(),
                    Util.getGACategoryForNewLabelFeature(),
                    Util.getGAActionForClickedNewLabelTest(getActivity().getApplicationContext()),
                    Util.getGAActionForClickedNewLabelTest(getActivity().getApplicationContext()),
                    null);
        }
        // A null id opens nothing. Otherwise the host activity must implement DrawerActions,
        // because it is cast to close its drawer first.
        if (articleId != null) {
            ((DrawerActions) getActivity()).closeDrawer();
            // The cartoon ids get their own slideshows only when their cache entry is available;
            // otherwise they fall through to the slideshow or article routes below.
            if (articleId.equals("matt_cartoon_article_id") && NitroCartoonCrawler.isMattCartoonCacheEntryAvailable()) {
                Intent intent = MattCartoonSlideShowActivity.getStartIntent(getActivity());
                startActivity(intent);
            } else if (articleId.equals("alex_cartoon_article_id") && NitroCartoonCrawler.isAlexCartoonCacheEntryAvailable()) {
                Intent intent = AlexCartoonSlideShowActivity.getStartIntent(getActivity());
                startActivity(intent);
            } else if (isSlideShow) {
                Intent startSlideShow = SlideshowActivity.getStartIntent(getActivity(), articleId, getSectionName());
                startActivity(startSlideShow);
            } else {

                // Only define the activity based on the user preferences. Until the swipe onboarding is done, onboarding will be chosen.
                Class activity;
                // The onboarding screen is used until the swipe onboarding has been recorded as
                // done.
                if (TMGApplication.getInstance().hasDoneArticleSwipeOnboarding()) {
                    activity = ArticleActivity.class;
                } else {
                    activity = OnboardingArticleActivity.class;
                }

                // The article screen receives its id, section name, headline text, video flag, ad
                // content URL and the filtered headline list.
                Intent intent = new Intent(getActivity(), activity);
                intent.putExtra("article_id", articleId);
                intent.putExtra("SECTION_NAME", getSectionName());

                // Adding extra data needed for analytics.
                Headline headline = section.getHeadlines().get(position);
                // The headline is fetched by position from section.getHeadlines(), so adapter
                // positions must match indexes in that list.
                intent.putExtra(HEADLINE_TAG, headline.getSummaryHeadline());
                intent.putExtra(IS_VIDEO_STORY, headline.isVideoStory());

                // Adding content URL to the intent for the ads.
                intent.putExtra("ad_content_url", Util.buildContentUrl(section));

                // Extract the filtered headlines and the selected position within them.
                Object[] filteredData = section.getFilteredArticlesData(selectedPosition);
                // The returned array holds the filtered headline list at index 0 and the selected
                // row's position within that list at index 1.
                ArrayList<Headline> headlinesList = (ArrayList<Headline>) filteredData[0];
                int filteredSelectedPosition = (Integer) filteredData[1];
                intent.putParcelableArrayListExtra("headlines_list", headlinesList);
                intent.putExtra("position", filteredSelectedPosition);
                startActivity(intent);

                // This event is sent only when the onboarding article screen was chosen above.
                if (activity == OnboardingArticleActivity.class) {
                    // Fired after startActivity, and only when the onboarding screen was chosen.
                    OnboardingArticleActivity.createOnboardingDisplayedGAEvent();
                }
            }
        }
    }

    /**
     * Check if the data is loaded by looking into the adapter. No need to rely on the local section variable.
     *
     * @return true if the adapter exists and its data is loaded.
     */
    private boolean isDataLoaded(Section section) {
        // An adapter of any other type also gives false.
        boolean result = false;
        ListAdapter adapter = list.getAdapter();
        if (adapter == null) {
            result = false;
        } else if (adapter instanceof HeadlinesAdapter) {
            HeadlinesAdapter headlinesAdapter = (HeadlinesAdapter) adapter;
            result = headlinesAdapter.isDataLoaded(section);
        }
        return result;
    }

    /**
     * Gets the number of new stories by looking into the adapter.
     *
     * @return the number of new stories, 0 if there is no adapter.
     */
    private int getNumberOfNewsStories(Section section) {
        // An adapter of any other type also gives 0.
        int numberOfNewStories = 0;
        ListAdapter adapter = list.getAdapter();
        if (adapter == null) {
            numberOfNewStories = 0;
        } else if (adapter instanceof HeadlinesAdapter) {
            HeadlinesAdapter headlinesAdapter = (HeadlinesAdapter) adapter;
            numberOfNewStories = headlinesAdapter.getNumberOfNewStories(section);
        }
        return numberOfNewStories;
    }

    /**
     * Stores the current scroll position of the list.
     */
    protected void saveScrollPosition() {
        // Same capture as in onSaveInstanceState, but the values are kept in fields only; they are
        // not written to a bundle.
        View view = list.getChildAt(0);
        onScrollListTop = (view == null) ? 0 : view.getTop();
        onScrollListIndex = list.getFirstVisiblePosition();
    }

    /**
     * Displays the headlines of the given section.
     *
     * @param section the section to display.
     */
    void displayHeadlinesData(Section section) {
        // An analytics load event is sent on every display, whether or not the data changed.
        Util.createEasyTrackerEvent(getTMGApplication(),
                Util.getGACategoryForNewLabelFeature(),
                Util.getGAActionForLoadNewLabelTest(getTMGApplication()),
                Util.getGAActionForLoadNewLabelTest(getTMGApplication()),
                null);
        // getActivity is null once detached, in which case the title update is skipped.
        Activity activity = getActivity();
        // Generally, for the first headline fetch, getTitle() is empty.
        // Afterwords, it will not be empty. In any case, the section name is not present, we get it.
        if (activity != null && activity.getActionBar().getTitle().equals("")) {
            // The title is filled only while it is empty, so a title set earlier is kept.
            setSectionName(section.getName());
            activity.getActionBar().setTitle(section.getName());
        }
        // When the adapter does not hold this section's data, the banner is recomputed and the
        // adapter updated; otherwise only the scroll position is restored and the adapter is
        // notified.
        if (!isDataLoaded(section)) {
            newStoriesNotification.setVisibility(View.GONE);
            // Asked before setListAdapter, while the adapter still holds its previous data to
            // compare against.
            int numberOfNewStories = getNumberOfNewsStories(section);
            if (numberOfNewStories > 0) {
                // Exactly one new story uses the singular string; two or more use the formatted
                // plural.
                if (numberOfNewStories == 1) {
                    newStoriesNotification.setText(R.string.one_new_storie_notification);
                } else {
                    newStoriesNotification.setText(TMGApplication.getInstance().getString(R.string.multiple_new_stories_notification, numberOfNewStories));
                }
                newStoriesNotification.setVisibility(View.VISIBLE);
            }
            if (this instanceof MyStoriesFragment) {
                isMyNews = true;
            } else {
                isMyNews = false;
            }
            setListAdapter(section);
            // Adding the number of new stories to set correctyl the position
            list.setSelectionFromTop(onScrollListIndex + numberOfNewStories, onScrollListTop);
        } else {
            list.setSelectionFromTop(onScrollListIndex, onScrollListTop);
            ((HeadlinesAdapter) list.getAdapter()).notifyDataSetChanged();
        }

        // Shows the list when the section has headlines and the empty view when it has none.
        if (section.getHeadlines().size() > 0) {
            showList();
        } else {
            showEmptyList();
        }
    }

    private void setListAdapter(Section section) {
        // An existing adapter is updated in place rather than replaced, so the list keeps the same
        // adapter object.
        if (list.getAdapter() != null) {
            ((HeadlinesAdapter) list.getAdapter()).updateSectionInfo(section);
        } else {
            list.setAdapter(new HeadlinesAdapter(TMGApplication.getInstance(), section));
        }
    }

    /**
     * Fetches a given section.
     *
     * @param hardRefresh specify if we want a hard refresh.
     */
    protected void fetchSection(boolean hardRefresh) {
        // Bus subscribers are told a refresh started and whether it is a hard one; the listeners
        // later post false to end it.
        getTMGApplication().getBus().post(new RefreshingNotification(hardRefresh));
        // The soft path redisplays at once, then a background thread reloads the section from the
        // cache to mark read headlines.
        if (section != null && !hardRefresh) {
            displayHeadlinesData(section);
            new Thread(new UpdateReadHeadlines(getActivity())).start();
        } else {
            // The request carries this fragment, which matches the tag that onPause cancels by.
            NitroManager.getInstance().getNitroRequestManager().getSection(createSectionSuccessListener(),
                    createSectionErrorListener(), getSectionId(), useEditorialOrder(), this);
        }
    }

    /**
     * Show the progress indicator view.
     */
    protected void showProgress() {
        // Each show method checks the current child's id first, so calling it again does not reset
        // the flipper.
        if (viewSwitcher != null && viewSwitcher.getCurrentView().getId() != R.id.progress) {
            viewSwitcher.setDisplayedChild(0);
        }
    }

    /**
     * It shows an empty screen
     */
    private void showEmptyList() {
        if (viewSwitcher != null && viewSwitcher.getCurrentView().getId() != R.id.empty_headline_list) {
            viewSwitcher.setDisplayedChild(1);
        }
    }

    /**
     * Show the list of articles.
     */
    private void showList() {
        if (viewSwitcher != null && viewSwitcher.getCurrentView().getId() != R.id.list_container) {
            viewSwitcher.setDisplayedChild(2);
        }
    }

    /**
     * Force the name to be present for subclasses
     *
     * @return the name of the section, whatever it is.
     */
    protected abstract String getSectionName();

    protected abstract void setSectionName(String sectionName);

    /**
     * Gets the current section.
     */
    protected Section getSection() {
        return section;
    }

    /**
     * Force getSectionId() to be implemented in subclasses
     *
     * @return the section id
     */
    protected abstract String getSectionId();

    protected abstract boolean useEditorialOrder();

    /**
     * Create an Error Listener of Section
     *
     * @return an Error Listener of Section
     */
    protected Response.ErrorListener createSectionErrorListener() {
        // On failure the refresh indicator is ended, and any rows already in the adapter stay
        // visible instead of the empty view.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                TMGLog.getLogger(getClass()).e("Section data failed to load " + error.getMessage());
                getTMGApplication().getBus().post(new RefreshingNotification(false));
                if (list.getAdapter() != null && list.getAdapter().getCount() > 0) {
                    showList();
                }
                else {
                    showEmptyList();
                }
            }
        };
    }

    /**
     * Creates a success listener for the getSection request
     *
     * @return a success listener for the getSection request
     */
    protected NitroSectionSuccessListener<Section> createSectionSuccessListener() { // NOSONAR
        // The listener may receive an intermediate section and then a final one.
        return new NitroSectionSuccessListener<Section>() {

            @Override
            public void onIntermediateResponse(Section response) {
                handleResponse(response);
            }

            private void handleResponse(Section response) {
                TMGLog.getLogger(this.getClass()).i(response.toString());
                // The section is stored before display, so getSection and UpdateReadHeadlines see
                // the new data.
                section = response;
                // this refers to the listener, so the order flag comes from the listener and is
                // copied into the fragment for the bundle and fromCache.
                isEditorialOrder = this.isEditorialOrder();
                displayHeadlinesData(response);
            }

            @Override
            public void onFinalResponse(Section response, boolean sectionModified) {
                // The final response is redisplayed only if it differs; the refresh-ended
                // notification is posted either way.
                if (sectionModified) {
                    handleResponse(response);
                }
                getTMGApplication().getBus().post(new RefreshingNotification(false));
            }
        };
    }

    /**
     * Refreshes the section from the cache and marks the read headlines in the adapter.
     */
    private class UpdateReadHeadlines implements Runnable {
        /**
         * Both the activity and the section are captured on the UI thread when the runnable is
         * created.
         */
        private final Activity activity;
        private final Section original;

        public UpdateReadHeadlines(Activity activity) {
            this.activity = activity;
            this.original = BaseHeadlinesFragment.this.section;
        }

        @Override
        public void run() {
            // The cache is read off the UI thread using the current editorial-order flag.
            final Section section = original.fromCache(isEditorialOrder);

            // The activity was captured when the thread started. A null activity skips the
            // update.
            if(activity != null) {
                // The swap and the marking run on the UI thread because they touch the list and
                // its adapter.
                activity.runOnUiThread(new Runnable() {
                            public void run() {
                                // The cached copy replaces the field only if the field still holds
                                // the captured section, so a newer network response stored
                                // meanwhile is kept. A null cache result also keeps the current
                                // section.
                                if (section != null && BaseHeadlinesFragment.this.section == original) {
                                    BaseHeadlinesFragment.this.section = section;
                                }
                                // Read marks are applied to whichever section the fragment holds
                                // after the check above.
                                HeadlinesAdapter adapter = (HeadlinesAdapter) list.getAdapter();
                                adapter.markHeadlinesRead(BaseHeadlinesFragment.this.section);
                            }
                        });
            }
        }
    }

    /**
     * helper method to get the current TMGApplication instance.
     */
    protected TMGApplication getTMGApplication() {
        return TMGApplication.getInstance();
    }

    /**
     * One implementation per subscription state; each receives the tapped row's slideshow flag, id
     * and position.
     */
    interface ClickStrategy {
        void onClick(boolean isSlideShow, String articleId, int position);
    }

    /**
     * State -1: shows a non-cancelable app-data-deleted dialog instead of the article.
     */
    class ResetApp implements ClickStrategy {
        @Override
        public void onClick(boolean isSlideShow, String articleId, int position) {
            AppDataDeleted dialog = AppDataDeleted.newInstance();
            dialog.setCancelable(false);
            dialog.show(getActivity().getFragmentManager(), "APP_DATA_DELETED_DIALOG");
        }
    }

    /**
     * State 0: opens the welcome screen with request code 3, and a RESULT_OK return reopens the
     * tapped article.
     */
    class FreshInstall implements ClickStrategy {
        @Override
        public void onClick(boolean isSlideShow, String articleId, int position) {
            Intent startWelcomeFreshInstall = new Intent(getActivity(), WelcomeFreshInstallActivity.class);
            startActivityForResult(startWelcomeFreshInstall, 3);
        }
    }

    /**
     * State 1: opens the article directly.
     */
    class TrialPeriod implements ClickStrategy {
        @Override
        public void onClick(boolean isSlideShow, String articleId, int position) {
            showArticle(isSlideShow, articleId, position);
        }
    }

    /**
     * State 3: shows a non-cancelable trial-ended dialog if the free trial has ended; otherwise it
     * opens the extend screen with request code 1, whose result becomes a pending notification.
     */
    class TrialEnded implements ClickStrategy {
        @Override
        public void onClick(boolean isSlideShow, String articleId, int position) {
            if (getTMGApplication().isFreeTrialEnded()){
                TrialEndedDialog trialExpiredDialog = TrialEndedDialog.newInstance();
                trialExpiredDialog.setCancelable(false);
                trialExpiredDialog.show(getActivity().getSupportFragmentManager(), "TRIAL_ENDED_DIALOG");
            } else {
                Intent extendTrialIntent = new Intent(getActivity(), TrialEndedWithExtendActivity.class);
                startActivityForResult(extendTrialIntent, 1);
            }
        }
    }

    /**
     * State 4: the parameters are final so the navigator callback can reopen the article after
     * migration; if migration leads to login, the login screen is opened instead.
     */
    class SubscriptionPeriod implements ClickStrategy {
        @Override
        public void onClick(final boolean isSlideShow, final String articleId, final int position) {
            // We check if we need Nitro Identity... if we do then we might need to migrate if we haven't migrated yet...

            if (TMGApplication.getInstance().needsNitroIdentityMigration()) {
                NitroIdentityMigrationHelper.migrateToNitroIdentity(new ActivityNavigator() {
                    @Override
                    public void resumeNormalFlow() {
                        showArticle(isSlideShow, articleId, position);
                    }

                    @Override
                    public void startLoginActivity() {
                        Intent intent = new Intent(getActivity(), MigrationFailureLoginActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                showArticle(isSlideShow, articleId, position);
            }
        }
    }

    /**
     * State 5: opens the no-subscription screen flagged as expired.
     */
    class SubscriptionEnded implements ClickStrategy {
        @Override
        public void onClick(boolean isSlideShow, String articleId, int position) {
            Intent goToNoSubs = new Intent(getActivity(), NoSubscriptionActivity.class);
            goToNoSubs.putExtra("subscriptionExpired", true);
            startActivity(goToNoSubs);
        }
    }
}
