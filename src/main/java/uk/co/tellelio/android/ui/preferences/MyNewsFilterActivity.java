/*
 * Hosts the news-section filter fragment and maps the action bar to save or discard. Done asks the
 * fragment to save and closes with RESULT_OK only when that succeeds; Up and Back both revert the
 * fragment's edits through cancelSaveSectionPreferences before finishing. onStart and onStop start
 * and stop the tracker around the visible lifetime.
 */
package uk.co.tellelio.android.ui.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.ui.TMGActivity;
import uk.co.tellelio.android.util.Util;

/**
 * My News Filter screen
 */
public class MyNewsFilterActivity extends TMGActivity
{
	private MyNewsFilterFragment myNewsFilterFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Util.configureWebtrendsForContext(this);

		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left);

		setContentView(R.layout.my_news_filter_activity);
		getActionBar().setTitle(R.string.my_news_title);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// Looked up from the inflated layout, so it depends on setContentView having run just
		// before.
		myNewsFilterFragment = (MyNewsFilterFragment) getFragmentManager().findFragmentById(R.id.filtersFragment);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.my_story_preference_menu, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean itemSelected = true;
		switch (item.getItemId())
		{
			case android.R.id.home:
				myNewsFilterFragment.cancelSaveSectionPreferences();
				finish();
				break;

			case R.id.action_done:

				// Returns false when no section is selected, after the fragment shows a dialog;
				// the screen then stays open so the user can pick one.
				boolean saved = myNewsFilterFragment.saveSectionPreferences();
				if (saved)
				{
					Intent returnIntent = new Intent();
					setResult(RESULT_OK, returnIntent);
					finish();
				}
				break;

			default:
				itemSelected = super.onOptionsItemSelected(item);
				break;
		}

		return itemSelected;
	}

	/** {@inheritDoc} */
	@Override
	protected void onStart()
	{
		super.onStart();
		Util.startEasyTracker(this);
	}

	/** {@inheritDoc} */
	@Override
	protected void onStop()
	{
		super.onStop();
		Util.stopEasyTracker(this);
	}

	@Override
	public void onBackPressed()
	{
		myNewsFilterFragment.cancelSaveSectionPreferences();
		// The slide directions are the reverse of the entering animation set in onCreate, so the
		// screen slides back out the way it came.
		final int enterAnim = R.anim.slide_in_left_to_right;
		final int exitAnim = R.anim.slide_out_left_to_right;
		finish();
		overridePendingTransition(enterAnim, exitAnim);
		super.onBackPressed();
	}
}
