/*
 * Supplies the two fixed news pages to a pager, AllNewsFragment at position 0 and
 * MyStoriesFragment at position 1. getCount returns 2, so the pager never asks for any other
 * position; createFragment returns null for positions outside that range.
 */
package uk.co.tellelio.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import uk.co.tellelio.android.ui.AllNewsFragment;
import uk.co.tellelio.android.ui.MyStoriesFragment;

/**
 * Adapts the all news and my stories fragments to a ViewPager
 */
public class NewsAdapter extends TMGFragmentStatePageAdapter
{
    public NewsAdapter(FragmentManager fragmentManager)
    {
        super(fragmentManager);
    }

    @Override
    public Fragment createFragment(int position)
    {

        Fragment f;
        switch (position)
        {
            case 0:
                f = new AllNewsFragment();
                break;

            case 1:
                f = new MyStoriesFragment();
                break;

            default:
                return null;
        }
        return f;
    }

    @Override
    public int getCount()
    {
        return 2;
    }

}
