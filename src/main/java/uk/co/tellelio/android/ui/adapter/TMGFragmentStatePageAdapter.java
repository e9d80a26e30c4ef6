/*
 * Pager adapter base that sends every getItem call to createFragment, which each subclass
 * implements to build the fragment for an index.
 */
package uk.co.tellelio.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public abstract class TMGFragmentStatePageAdapter extends NewFragmentStatePagerAdapter {
	
	public TMGFragmentStatePageAdapter( FragmentManager fm ) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment newFragment = createFragment( position );
		return newFragment;
	}

	protected abstract Fragment createFragment(int articleIndex);
}
