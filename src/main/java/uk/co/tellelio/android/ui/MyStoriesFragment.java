/*
 * Builds a combined My Stories feed from the section ids saved under MY_NEWS_SECTIONS, fetching
 * the sections one at a time and merging up to five news headlines from each into the shared
 * headlines list. A forced fetch bumps loadGeneration, resets index and clears headlines; each
 * success or error callback then advances index and requests the next id, so requests never
 * overlap. Past the last id, an ad row is inserted and the result is wrapped in a Section, cached
 * as JSON under a fixed key and shown. A non-forced fetch shows the cached copy, and no saved ids
 * shows the choose-topics view.
 */
package uk.co.tellelio.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.model.Section;
import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.model.headlines.UIHeadline;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.request.NitroRequest;
import uk.co.tellelio.android.nitro.request.NitroRequestQueueManager;
import uk.co.tellelio.android.nitro.request.NitroSectionSuccessListener;
import uk.co.tellelio.android.parse.TMGParseConfigurationManager;
import uk.co.tellelio.android.ui.adapter.MyStoriesAdapter;
import uk.co.tellelio.android.ui.otto.RefreshingNotification;
import uk.co.tellelio.android.ui.preferences.MyNewsFilterActivity;
import uk.co.tellelio.android.util.TMGLog;
import uk.co.tellelio.android.util.Util;

/**
 * Fragment for displaying most important headlines from selected sections.
 * This fragment is displaying {@link MyStoriesAdapter} in the {@link #list}
 * when user selects his topics via {@link MyNewsFilterActivity}
 * The rest of the functionality is coming from base class {@link BaseHeadlinesFragment}.
 */
public class MyStoriesFragment extends BaseHeadlinesFragment {

    /**
     * Id given to the merged section, also returned by getSectionId.
     */
    public static final String MY_STORIES_SECTION_ID = "my_stories_section_id";

    /**
     * Used here only as the cache key under which the merged section is stored and read back.
     */
    private static final String MY_STORIES_CACHE_ENTRY_URI = "https://api.tellelio.co.uk/my_stories_section_id";
    private static final TMGLog logger = TMGLog.getLogger(MyStoriesFragment.class);

    //Display first 5 headlines
    private static final int NUMBER_OF_HEADLINES = 5;
    /**
     * The ad row goes after the third row counted as a headline; with fewer than three such rows
     * no ad is added.
     */
    private static final int NUMBER_OF_HEADLINES_TO_PLACE_AD_AFTER = 3;

    private SharedPreferences preferences;


    /**
     * Position in selectedSectionsPref of the section being requested; reset to 0 on a forced
     * fetch and advanced by both listeners.
     */
    protected int index;     //index of the current section being loaded

    /**
     * Each listener captures the value current when it was created and ignores callbacks once it
     * has changed, so responses from an abandoned load cannot touch index or headlines of the new
     * one.
     */
    private int loadGeneration; //incremented on each new sequential load

    /**
     * Accumulated rows of the merged feed: for each section, a subheading label, its headlines and
     * a more-stories button, plus at most one ad row.
     */
    private List<UIHeadline> headlines = new ArrayList<>(); //array of returned headlines


    /**
     * Snapshot of the saved ids taken at the start of every fetch; fetchSection(int) indexes into
     * it.
     */
    private String[] selectedSectionsPref;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Enables onCreateOptionsMenu, which adds the edit item handled below.
        setHasOptionsMenu(true);
        // Must be assigned before any fetch, since readPreferredSections reads it.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        list.setDividerHeight(0);
        return result;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.my_news_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit_item:
                Util.createEasyTrackerEvent(getActivity(),
                        "ui_action","Menu option choose",
                        getString(R.string.customize_my_stories_label), null);

                if (((HomeActivity) getActivity()).isOnboardingInProgress()) {
                    Util.createEasyTrackerEvent(TMGApplication.getInstance(), "My_Stories_Onboarding", "Clicked_Edit_Action", getString(R.string.my_stories_onboarding_edit_action_clicked), null);
                }
                // Request code 2 is matched in onActivityResult, which refreshes when the filter
                // screen returns OK.
                startActivityForResult(new Intent(getActivity(), MyNewsFilterActivity.class), 2);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getTMGApplication().getBus().register(this);
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // refresh(false) only reloads when a section is already loaded; it then forces a
            // server fetch with the new selection.
            refresh(false);
            HomeActivity homeActivity = (HomeActivity) getActivity();
            if (homeActivity.isOnboardingInProgress()) {
                homeActivity.hideMyStoriesOnboardingInstructions();
                Util.createEasyTrackerEvent(TMGApplication.getInstance(), "My_Stories_Onboarding", "Configuration_Complete", getString(R.string.my_stories_onboarding_configured), null);
                }
        }
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.my_news_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        getTMGApplication().getBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getTMGApplication().getBus().unregister(this);
    }

    @Override
    protected String getSectionName() {
        return getString(R.string.my_news_title);
    }

    @Override
    protected void setSectionName(String sectionName) {
    }

    @Override
    protected String getSectionId() {
        return MY_STORIES_SECTION_ID;
    }


    @Override
    protected boolean useEditorialOrder() {
        return true;
    }

    /**
     * Returns without doing anything once the fragment is detached, which matters because it is
     * reached from network callbacks.
     */
    @Override
    void displayHeadlinesData(Section section ) {
        Activity activity = getActivity();
        if (activity != null && isAdded()) {
            Util.createEasyTrackerEvent(activity, "ui_action", "View Content", getString(R.string.viewed_my_stories_label), null);
            setListAdapter(section);
            showList();
        }
    }

    /**
     * Reuses any existing cache entry and replaces only its data with the section serialised to
     * JSON by the request Gson, so a non-forced fetch can rebuild it through fromCache.
     */
    private void cacheSection(Section section) {
        Cache cache = NitroRequestQueueManager.getRequestQueue().getCache();
        Cache.Entry entryFromCache = cache.get(MY_STORIES_CACHE_ENTRY_URI);
        if (entryFromCache == null) {
            entryFromCache = new Cache.Entry();
        }
        String content = NitroRequest.getGson().toJson(section);
        entryFromCache.data = content.getBytes();
        NitroRequestQueueManager.getRequestQueue().getCache().put(MY_STORIES_CACHE_ENTRY_URI, entryFromCache);
    }


    private void setListAdapter(Section section) {
        list.setAdapter(new MyStoriesAdapter(getActivity(), section));
    }


    @Override
    protected void fetchSection(boolean forceServerRefresh) {
        // Read again on every fetch, so changes made on the filter screen apply to the next fetch.
        selectedSectionsPref = readPreferredSections();

        if (selectedSectionsPref != null && selectedSectionsPref.length > 0) {
            if (forceServerRefresh) {
                // Tells bus subscribers a refresh has started; the matching false is posted once
                // the chain passes the last section.
                getTMGApplication().getBus().post(new RefreshingNotification(true));
                //get new data
                loadGeneration++;
                index = 0;
                showProgress();
                headlines.clear();
                fetchSection(index);

            } else {
                // With no cached copy, the current section value is shown unchanged.
                Section cachedSection = section.fromCache(MY_STORIES_CACHE_ENTRY_URI);
                if (cachedSection != null) {
                    section = cachedSection;
                }
                displayHeadlinesData(section);
            }

        } else {
            showChooseTopics();
        }

    }

    private String[] readPreferredSections() {
        // null means nothing was ever saved, which fetchSection treats the same as an empty
        // selection.
        Set<String> sections = preferences.getStringSet("MY_NEWS_SECTIONS", null);

        String[] sectionIds = null;
        if (sections != null) {
            logger.i("Preferences: " + sections.toString());
            sectionIds = sections.toArray(new String[0]);
        } else {
            logger.i("Preferences: null");
        }
        return sectionIds;
    }

    /**
     * Example with ids {a, b}: index 0 requests a, a listener moves to 1 and requests b, the next
     * callback moves to 2, and the else branch assembles the feed. A failed section is only logged
     * and skipped, so the feed holds whichever sections returned headlines; if none did, the error
     * screen is shown.
     */
    private void fetchSection(int index) {
        logger.i("Fetching section for index " + index);
        if (index < selectedSectionsPref.length) {
            String sectionId = selectedSectionsPref[index];
            logger.i("Fetching section " + sectionId);
            // Each section's own editorial-order setting from the configuration is used, not this
            // fragment's useEditorialOrder.
            boolean useEditorialOrder = TMGParseConfigurationManager.getInstance().getSectionConfiguration().isUseEditorialOrder(sectionId);
            NitroManager.getInstance().getNitroRequestManager().getSection(
                    createSectionSuccessListener(),
                    createSectionErrorListener(),
                    sectionId, useEditorialOrder, this);

        } else {
            getTMGApplication().getBus().post(new RefreshingNotification(false));
            if (headlines.size() > 0) {
                // The ad is inserted before caching, so the cached copy already contains it;
                // headlinesContainAd keeps a second one from being added.
                insertAd();
                section = new Section();
                section.setTmgId(MY_STORIES_SECTION_ID);
                section.setHeadlines(headlines);
                cacheSection(section);
                displayHeadlinesData(section);
            } else {
                showErrorScreen();
            }
        }
    }

    /**
     * Inserts ad headline (which is with type of UIHeadline.Type.INDEX_PAGE_AD) after third headline item.
     * It also Adds the name of section, under which the item has been added, and the name of the channel.
     */
    private void insertAd() {
        if (!headlinesContainAd()) {
            int headlineCount = 0;
            if (!headlines.isEmpty()) {
                for (UIHeadline uiHeadline : headlines) {
                    if (uiHeadline.isHeadline()) {
                        headlineCount++;
                        // Only rows whose isHeadline is true are counted, and the ad goes right
                        // after the third one; if the rows are label, h1, h2, h3 and only the h
                        // rows count, the ad lands at index 4.
                        int targetIndex = headlines.indexOf(uiHeadline);
                        int placeAdIndex = targetIndex + 1;
                        if (headlineCount == NUMBER_OF_HEADLINES_TO_PLACE_AD_AFTER) {
                            if (headlines.size() >= placeAdIndex) {
                                // The ad row copies the third headline with its section and
                                // channel names, then is retyped as INDEX_PAGE_AD with the top
                                // slot and position 1.
                                UIHeadline adHeadline = new UIHeadline(uiHeadline);
                                adHeadline.setSectionId(uiHeadline.getSectionId());
                                adHeadline.setSectionName(uiHeadline.getSectionName());
                                adHeadline.setChannelName(uiHeadline.getChannelName());
                                adHeadline.setMyStoriesType(UIHeadline.Type.INDEX_PAGE_AD);
                                adHeadline.setAdMobSlot("top");
                                adHeadline.setAdPos(1);
                                headlines.add(placeAdIndex, adHeadline);
                            }
                            // Leaving the loop right after the insertion means the iteration never
                            // continues over the list it just changed.
                            break;
                        }
                    }
                }
            }
        } else {
            logger.w("Ad headline already added");
        }
    }

    /**
     * Check if the headline array already contains an ad
     */
    public boolean headlinesContainAd() {
        for (UIHeadline headline : headlines) {
            if (headline.isIndexPageAd()) {
                return true;
            }
        }
        return false;
    }

    private void showErrorScreen() {
        // viewSwitcher may be null before the views exist; each show method compares the current
        // child's id first so an already visible child is not set again.
        if (viewSwitcher != null) {
            if (viewSwitcher.getCurrentView().getId() != R.id.empty_headline_list) {
                viewSwitcher.setDisplayedChild(3);
            }
        }

    }

    @Override
    protected void showProgress() {
        if (viewSwitcher != null) {
            if (viewSwitcher.getCurrentView().getId() != R.id.progress) {
                viewSwitcher.setDisplayedChild(0);
            }
        }
    }

    private void showList() {
        // Restores the scroll position held in onScrollListIndex and onScrollListTop, which
        // refresh saves through saveScrollPosition before refetching.
        list.setSelectionFromTop(onScrollListIndex, onScrollListTop);
        if (viewSwitcher != null) {
            if (viewSwitcher.getCurrentView().getId() != R.id.list_container) {
                viewSwitcher.setDisplayedChild(2);
            }
        }
    }

    private void showChooseTopics() {
        if (viewSwitcher != null) {
            if (viewSwitcher.getCurrentView().getId() != R.id.choose_topics) {
                viewSwitcher.setDisplayedChild(1);
                // Fonts are applied only when switching to this child, on views looked up through
                // the activity.
                TextView headlineTextView = (TextView) getActivity().findViewById(R.id.no_stories_headline);
                Typeface semibold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/SourceSansPro-Semibold.ttf");
                headlineTextView.setTypeface(semibold);
                Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/SourceSansPro-Regular.ttf");
                TextView bodyTextView = (TextView) getActivity().findViewById(R.id.no_stories_body);
                bodyTextView.setTypeface(typeface);
            }
        }
    }

    @Override
    protected NitroSectionSuccessListener<Section> createSectionSuccessListener() {
        // Captured when the listener is created and compared with loadGeneration on every
        // callback.
        final int generation = loadGeneration;
        return new NitroSectionSuccessListener<Section>() {
            @Override
            public void onIntermediateResponse(Section section) {
                if (generation != loadGeneration) {
                    return;
                }
                logger.i( "Intermediate response : " + section.toString());
                // An intermediate response can come before the final one for the same section;
                // handleResponse replaces that section's rows each time, so the later response
                // wins without duplicates.
                handleResponse(section);

            }

            @Override
            public void onFinalResponse(Section section, boolean modified) {
                if (generation != loadGeneration) {
                    return;
                }
                logger.i( "Final response, modified: " + modified);
                // An unmodified final response keeps the rows from the intermediate one; either
                // way the chain moves on to the next section.
                if (modified) {
                    logger.i( "Final response : " + section.toString());
                    handleResponse(section);
                }
                index++;
                fetchSection(index);
            }
        };
    }

    @Override
    protected Response.ErrorListener createSectionErrorListener() {
        final int generation = loadGeneration;
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (generation != loadGeneration) {
                    return;
                }
                logger.e( "Section data failed to load " + error.getMessage());
                // Errors advance the chain as well; otherwise the load would stop and never post
                // the finishing notification or show a result.
                index++;
                fetchSection(index);
            }
        };
    }

    /**
     * Example: 8 headlines with 2 non-news leaves 6, cut to the first 5; with 3 left, all 3 are
     * kept. A null headline list leaves the feed unchanged.
     */
    protected void handleResponse(Section section) {
        List<Headline> sectionHeadlines = section.getHeadlines();
        if (sectionHeadlines != null) {
            // Removes items in place from the section's own headline list.
            removeNonNewsHeadlines(sectionHeadlines);

            if (sectionHeadlines.size() >= NUMBER_OF_HEADLINES) {
                // subList is a view over the section's list, not a copy.
                sectionHeadlines = sectionHeadlines.subList(0, NUMBER_OF_HEADLINES);
            }
            // Clearing this section's earlier rows first lets a repeated response for it replace
            // them instead of appending.
            removeDisplayedHeadlinesForSection(section.getTmgId());
            addHeadlinesForSection(section.getTmgId(), section.getName(), sectionHeadlines, headlines, section.getChannelName());
        }
    }

    private void removeNonNewsHeadlines(List<Headline> sectionHeadlines) {
        Iterator<Headline> headlineIterator = sectionHeadlines.iterator();
        while (headlineIterator.hasNext()) {
            Headline headline = headlineIterator.next();
            if (!headline.isHeadline()) {
                headlineIterator.remove();
            }
        }
    }

    /**
     * Appends a subheading label, the headlines and a more-stories button; an empty list adds
     * nothing, not even the label. A headline whose id is already in the feed, for example from
     * another section, is removed from its old place and appended here.
     */
    private void addHeadlinesForSection(String sectionId, String sectionName, List<Headline> sectionHeadlines, List<UIHeadline> myStoriesHeadlines, String channelName) {
        if (sectionHeadlines.size() > 0) {

            UIHeadline  headline = new UIHeadline(sectionName, sectionId, UIHeadline.Type.SUBHEADING_LABEL, channelName);
            myStoriesHeadlines.add(headline);

            for (Headline newHeadline : sectionHeadlines) {
                UIHeadline uiHeadline = new UIHeadline(newHeadline);
                uiHeadline.setSectionId(sectionId);
                uiHeadline.setSectionName(sectionName);
                uiHeadline.setChannelName(channelName);
                uiHeadline.setTmgId(newHeadline.getTmgId());
                // indexOf searches the headlines field, not myStoriesHeadlines; the one caller
                // passes headlines, so both are the same list.
                int index = indexOf(uiHeadline);
                if (index < 0) {
                    logger.i( "Adding headline : " + uiHeadline);
                    myStoriesHeadlines.add(uiHeadline);
                } else {
                    logger.i("Replacing headline : " + uiHeadline);
                    if (!uiHeadline.isSubHeadingLabel() && !uiHeadline.isMoreStoriesButton()) {
                        myStoriesHeadlines.remove(index);
                    }
                    myStoriesHeadlines.add(uiHeadline);

                }
            }
                headline = new UIHeadline(sectionName, sectionId, UIHeadline.Type.MORE_STORIES_BUTTON, channelName);
                myStoriesHeadlines.add(headline);
        }
    }

    private int indexOf(UIHeadline newHeadline) {
        for (UIHeadline headline : headlines) {
            // Rows with a null id never match.
            if (headline.getTmgId() != null && headline.getTmgId().equals(newHeadline.getTmgId())) {
                return headlines.indexOf(headline);
            }
        }
        return -1;
    }

    private void removeDisplayedHeadlinesForSection(String sectionId) {
        Iterator<UIHeadline> iter = headlines.iterator();
        while (iter.hasNext()) {
            UIHeadline headline = iter.next();
            // Any row carrying this section id is removed, including an ad row copied from one of
            // its headlines, because that copy was given the same section id.
            if (headline.getSectionId().equals(sectionId)) {
                iter.remove();
            }
        }
    }

    @Override
    public void refresh(boolean fromUserAction) {
        // Acts only when a section is loaded or the user asked; clearing section means a later
        // non-user refresh does nothing until a load produces headlines again.
        if (section != null || fromUserAction) {
            section = null;
            saveScrollPosition();
            fetchSection(true);
        }
    }
}
