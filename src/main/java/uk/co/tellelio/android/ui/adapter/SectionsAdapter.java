/*
 * Supplies one SectionFragment per configured section for swipe navigation. Counts, titles and ids
 * all come from the section configuration read when the adapter is built. getItemPosition finds a
 * fragment's page again by its section id, so when the data set changes, pages follow their
 * section to its new index. A fragment whose section is no longer configured gets POSITION_NONE
 * and is dropped.
 */
package uk.co.tellelio.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import uk.co.tellelio.android.parse.TMGParseConfigurationManager;
import uk.co.tellelio.android.parse.configuration.SectionConfiguration;
import uk.co.tellelio.android.ui.section.SectionFragment;

/**
 * Supply section fragments for swipe navigation
 */
public class SectionsAdapter extends TMGFragmentStatePageAdapter
{
    private SectionConfiguration sectionConfiguration;

    public SectionsAdapter(FragmentManager fragmentManager)
    {
        super(fragmentManager);
        // Assigned before initItemIds runs, because every override in this class reads this field.
        sectionConfiguration = TMGParseConfigurationManager.getInstance().getSectionConfiguration();
        initItemIds();
    }

    @Override
    public Fragment createFragment(int position)
    {
        return SectionFragment.init(sectionConfiguration.getSection(position));
    }
  
    @Override
    public int getCount()
    {
        return sectionConfiguration.sectionCount();
    }
    
    @Override
    public CharSequence getPageTitle(int position)
    {
        return sectionConfiguration.getSection(position).getName();
    }

    /**
     * Uses the same position-to-section lookup as createFragment, so the id matches the fragment
     * shown at that page.
     */
    public String getSectionId(int position) {
        return sectionConfiguration.getSection(position).getTmgId();
    }

    @Override
    public int getItemPosition(Object object) {
        String sectionId = ((SectionFragment) object).getSectionId();
        int sectionIndex = sectionConfiguration.getSectionIndex(sectionId);
        // An index of -1 means the section is gone, so the pager removes that fragment; any other
        // index becomes its new page.
        return sectionIndex == -1 ? POSITION_NONE : sectionIndex;
    }
}
