/*
 * Builds the navigation drawer's section list from the server-provided section configuration and
 * sends taps on it to the section, web view or home screens. loadAndDisplaySections reads the
 * subsections into subSectionList, drops saved My Stories section ids that the configuration no
 * longer contains, then rebuilds the adapter. It runs once the activity is created and again on
 * every RefreshSectionsAction posted on the application bus. selectedPosition is shared between
 * the click handler and displaySections, so the last tapped row stays selected across rebuilds;
 * onCreateView must have run first, because displaySections uses the views it looks up.
 */
package uk.co.tellelio.android.ui;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.parse.TMGParseConfigurationManager;
import uk.co.tellelio.android.parse.model.ParseSubSection;
import uk.co.tellelio.android.ui.adapter.MetaSection;
import uk.co.tellelio.android.ui.adapter.MetaSectionsAdapter;
import uk.co.tellelio.android.ui.otto.RefreshSectionsAction;
import uk.co.tellelio.android.ui.section.SectionActivity;
import uk.co.tellelio.android.util.Util;

/**
 * Fragment for choosing a section.
 */
public class MetaSectionsFragment extends Fragment {

    private ListView sectionList;

    /**
     * Subsections from the configuration, replaced on every load and read by the model builder,
     * the pruning check and subSectionListContains.
     */
    private List<ParseSubSection> subSectionList;

    private static final String LIVE_MARKETS_DATA_LINK="http://www.publisher.example/template/appPages/finance/markets/index.jsp";
    private static final String FOOTBALL_MATCH_CENTER_LINK = "http://www.publisher.example/template/appPages/sport/football";


    private ViewSwitcher sectionsViewSwitcher;

    /**
     * Last tapped list row minus the two rows (home and the sections label) that come before the
     * subsections, so it lines up with an index into subSectionList; the starting -2 therefore
     * selects list row 0.
     */
    private int selectedPosition = -2;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadAndDisplaySections();
        // Registered after the first load and unregistered in onDestroy, so refresh events reach
        // this fragment until it is destroyed.
        TMGApplication.getInstance().getBus().register( this );
    }

    private void loadAndDisplaySections() {
        subSectionList = TMGParseConfigurationManager.getInstance().getSectionConfiguration().getSubSections();
        // Pruning reads subSectionList, so it has to follow the assignment above and come before
        // the list is rebuilt.
        checkIfUserHasPreferencesThatWereRemovedFromTheServer();
        displaySections();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.meta_sections_fragment, container, false);
        this.sectionsViewSwitcher = (ViewSwitcher) view.findViewById(R.id.sectionsViewSwitcher);
        this.sectionList = (ListView) view.findViewById(R.id.sections_list);
        return view;
    }

    private void displaySections() {
        this.sectionList.setAdapter(new MetaSectionsAdapter(getActivity(), createMetaSectionModel()));

        // Flips to the list only when another child is showing, so a refresh while the list is
        // already visible does not switch away from it.
        if (sectionsViewSwitcher.getCurrentView().getId() != R.id.sections_list) {
            sectionsViewSwitcher.showNext();
        }

        // Turns the stored index back into a list row; for example a stored 3 selects row 5, the
        // fourth subsection.
        this.sectionList.setSelection(selectedPosition + 2);
        this.sectionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ((DrawerActions) getActivity()).closeDrawer();
                // Stored on every tap, including home, label, spacer and live blog rows; for
                // example tapping row 4 stores 2, the third subsection, which is also sent as
                // section_position.
                selectedPosition = position - 2;

                final MetaSection metaSection = (MetaSection) sectionList.getItemAtPosition(position);
                // Label and EMPTY rows match none of the branches, so tapping them only closes the
                // drawer.
                if (metaSection.getType() == MetaSection.MetaSectionType.SUB_SECTION) {
                    //Send GA event
                    Util.createEasyTrackerEvent(getActivity(), "ui_action",
                            getString(R.string.selected_section_action, metaSection.getSubSection().getName()),
                            getString(R.string.tapped_on_section_name_inside_hamburger_label), null);

                    Intent myintent = new Intent(getActivity(), SectionActivity.class);
                    // New task plus clear task replaces the current activity stack with the
                    // section screen.
                    myintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    myintent.putExtra("SECTION_ID", metaSection.getSubSection().getTmgId());
                    myintent.putExtra("SECTION_NAME", metaSection.getSubSection().getName());
                    myintent.putExtra("section_position", selectedPosition);
                    startActivity(myintent);


                } else if (metaSection.getType() == MetaSection.MetaSectionType.LIVE_BLOG) {
                    //Send GA event
                    Util.createEasyTrackerEvent(getActivity(), "ui_action",
                            getString(R.string.selected_section_action, metaSection.getLabel()),
                            getString(R.string.tapped_on_section_name_inside_hamburger_label), null);

                    // The live blog page opens on top of the current stack, unlike the section and
                    // home branches, which clear it.
                    Intent myintent = new Intent(getActivity(), WebViewActivity.class);;
                    myintent.putExtra("TITLE", metaSection.getLabel());
                    myintent.putExtra("URL", metaSection.getUrl());
                    startActivity(myintent);
                }else if (metaSection.getType() == MetaSection.MetaSectionType.HOME) {
                    //Send GA event
                    Util.createEasyTrackerEvent(getActivity(), "ui_action",
                            getString(R.string.selected_section_action, "Home"),
                            getString(R.string.tapped_on_section_name_inside_hamburger_label), null);
                    Intent myintent = new Intent(getActivity(), HomeActivity.class);
                    myintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(myintent);
                }
            }
        });
    }

    /**
     * Row order here fixes the offset of two used with selectedPosition: home at 0, the sections
     * label at 1, subsections from 2, then a spacer, the live blogs label and two fixed live blog
     * links.
     */
    private List<MetaSection> createMetaSectionModel() {

        String homeLabel =  TMGParseConfigurationManager.getInstance().getSectionConfiguration().getHomeSectionLabel();

        List<MetaSection> metaSections = new ArrayList<MetaSection> ();
        metaSections.add (MetaSection.createHomeSection(homeLabel));
        metaSections.add(MetaSection.createLabel(getActivity().getString(R.string.sections_label)));
        for (ParseSubSection  subSection : subSectionList) {
            metaSections.add(MetaSection.createSubSection(subSection));
        }
        metaSections.add(new MetaSection(MetaSection.MetaSectionType.EMPTY));
        metaSections.add(MetaSection.createLabel(getActivity().getString(R.string.live_blogs_label)));
        metaSections.add(MetaSection.createLiveBlog(getActivity().getString(R.string.live_markets_data_label), LIVE_MARKETS_DATA_LINK));
        metaSections.add(MetaSection.createLiveBlog(getActivity().getString(R.string.football_match_center_label), FOOTBALL_MATCH_CENTER_LINK));
        return metaSections;
    }

    /**
     * Removes saved My Stories ids that are not in the current subsection list and sets each
     * removed id's own boolean preference to false. The set is written back only if something
     * changed. Example: saved {a, b, c} with configuration a and c removes b and stores {a, c}. An
     * empty configuration or an empty saved set skips the check, so a configuration with no
     * subsections never clears the user's choices.
     */
    private void checkIfUserHasPreferencesThatWereRemovedFromTheServer() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(TMGApplication.getInstance());
        Set<String> originalMyStoriesSectionIds = preferences.getStringSet("MY_NEWS_SECTIONS", Collections.EMPTY_SET);
        // The set returned by getStringSet must not be modified, so the pruning works on a copy.
        Set<String> myStoriesSectionIds = new HashSet<>(originalMyStoriesSectionIds);
        if (subSectionList.size() > 0 && myStoriesSectionIds.size() > 0) {
            boolean thereIsAtLeastOneSectionRemovedFromTheServer = false;
            for (Iterator<String> myStoriesSectionIdsIterator = myStoriesSectionIds.iterator(); myStoriesSectionIdsIterator.hasNext(); ) {
                String myStoriesSectionId = myStoriesSectionIdsIterator.next();
                if (!subSectionListContains(myStoriesSectionId)) {
                    myStoriesSectionIdsIterator.remove();
                    preferences.edit().putBoolean(myStoriesSectionId, false).apply();
                    thereIsAtLeastOneSectionRemovedFromTheServer = true;
                }
            }
            if (thereIsAtLeastOneSectionRemovedFromTheServer) {
                preferences.edit().putStringSet("MY_NEWS_SECTIONS", myStoriesSectionIds).apply();
            }
        }
    }

    private boolean subSectionListContains(String myStoriesSectionId) {

        for (ParseSubSection subSection : subSectionList) {
            if (subSection.getTmgId().equals(myStoriesSectionId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TMGApplication.getInstance().getBus().unregister(this);
    }

    /**
     * Bus callback that reloads the configuration and rebuilds the list while keeping
     * selectedPosition.
     */
    @Subscribe
    public void onRefresh(RefreshSectionsAction action) {
        loadAndDisplaySections();
    }
}
