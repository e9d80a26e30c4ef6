package uk.co.tellelio.android.ui.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.parse.TMGParseConfigurationManager;
import uk.co.tellelio.android.parse.model.ParseSubSection;
import uk.co.tellelio.android.ui.dialogs.MessageDialog;
import uk.co.tellelio.android.util.TMGLog;

/**
 * This Fragment lets the user choose which sections appear in My News
 */
public class MyNewsFilterFragment extends TMGPreferenceFragment
{
    /** TMGLog to use for this class. */
    private static final TMGLog logger = TMGLog.getLogger(MyNewsFilterFragment.class);

    /**
     * Key of the string set holding the selected section IDs.
     */
    public static final String PREFERENCE_LIST_KEY = "MY_NEWS_SECTIONS";

    /** Instance state key holding the in-progress selection. */
    private static final String STATE_WORKING_SECTIONS = "my_news_working_sections";

    private PreferenceCategory root;
    private Set<String> myStoriesSectionIds;
    private Set<String> originalMyStoriesSectionIds;// used to revert user filter
                                                    // changes of he or she wishes to
                                                    // cancel updates

    /**
     * a very verbose way to access all the stored keys so it's easy to toggle correctly.
     */
    private Set<String> allSectionIds = new HashSet<String>();


    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);// needed to receive onCreateOptionsMenu()

        addPreferencesFromResource(R.xml.my_news_filters);
        root = (PreferenceCategory) findPreference("my_news_filters");
        // fetch save state; copied because the set returned by SharedPreferences must not be modified
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        myStoriesSectionIds = new HashSet<String>(preferences.getStringSet(PREFERENCE_LIST_KEY, new HashSet<String>()));
        // A second copy keeps a snapshot of the saved selection. Later edits to the working set
        // never touch it, and cancel writes it back.
        originalMyStoriesSectionIds = new HashSet<String>(myStoriesSectionIds);
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_WORKING_SECTIONS))
        {
            myStoriesSectionIds = new HashSet<String>(savedInstanceState.getStringArrayList(STATE_WORKING_SECTIONS));
        }
        handleSubsectionPref();
    }

    /** {@inheritDoc} */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(STATE_WORKING_SECTIONS, new ArrayList<String>(myStoriesSectionIds));
    }

    /**
     * One checkbox is added per configured subsection. Because its key is the section ID, each
     * checkbox loads its checked state from its own stored boolean, not from the set.
     */
    private void handleSubsectionPref()
    {
        // my stories..
        for (ParseSubSection subSection : TMGParseConfigurationManager.getInstance().getSectionConfiguration().getSubSections())
        {
            addSectionPreference(subSection, getActivity());
        }


}


    private void addSectionPreference(ParseSubSection section, Context context)
    {
    	//adding section preference
        if (context == null) {

            // Without a context the section is skipped and reported. Its ID never enters
            // allSectionIds, so cancel does not reset it.
            String errorMsg = "Can't add section preference: " + section.getName() + ". Context is null";
            logger.eWithCrashlytics(errorMsg, new Exception(errorMsg));

        } else {

            String sectionName = section.getName();
            final String key = section.getTmgId();// use section ID for preference IDs
            CheckBoxPreference pref = new CheckBoxPreference(context);
            pref.setTitle(sectionName);
            pref.setKey(key);
            Preference.OnPreferenceChangeListener preferenceChangeListener = new Preference.OnPreferenceChangeListener()
            {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue)
                {
                    // Only the in-memory set changes here. Returning true lets the checkbox
                    // persist its new boolean at once, which is why cancel has to reset each one.
                    final String key = preference.getKey();// use id for
                    // preference IDs
                    boolean selected = (Boolean) newValue;
                    if (selected)
                    {
                        myStoriesSectionIds.add(key);
                    } else
                    {
                        myStoriesSectionIds.remove(key);
                    }
                    return true;
                }
            };
            pref.setOnPreferenceChangeListener(preferenceChangeListener);
            // Duplicate section IDs collapse to one entry in this set.
            allSectionIds.add(key);// convenience to getto list of keys without
            // having to refetch them at save time
            root.addPreference(pref);
        }

    }

    public boolean saveSectionPreferences()
    {
        // save the selections to my news
        // prefs
        boolean saved = false;
        // An empty selection is refused. Nothing is written, and false tells the caller to keep
        // the screen open.
        if (myStoriesSectionIds.size() > 0)
        {
            root.getEditor().putStringSet(PREFERENCE_LIST_KEY, myStoriesSectionIds).apply();
            saved = true;
        } else {
            MessageDialog.newInstance(R.string.minimum_section_selected_title, R.string.minimum_section_selected)
                    .show(getFragmentManager(), "TELEGRAPH_DIALOG_MESSAGE");
        }
        return saved;

    }

    /**
     * Revert modifications done to my news filters while editing them
     */
    public void cancelSaveSectionPreferences()
    {
        // restore saved selections to my news prefs
        root.getEditor().putStringSet(PREFERENCE_LIST_KEY, originalMyStoriesSectionIds).apply();

        // The checkboxes stored every toggle as it happened, so each boolean is reset to match the
        // original set. For example, if originally {a} and the user checked b, then b is written
        // back as false.
        for (String sectionId : allSectionIds)
        {
            if (originalMyStoriesSectionIds.contains(sectionId))
            {
                root.getEditor().putBoolean(sectionId, true).apply();
            } else
            {
                root.getEditor().putBoolean(sectionId, false).apply();
            }
        }
    }

}
