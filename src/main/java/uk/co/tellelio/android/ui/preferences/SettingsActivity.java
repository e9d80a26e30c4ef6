/*
 * Settings screen that shows its layout under a titled action bar with an Up button, finishes when
 * Up is pressed, and starts and stops the tracker in onStart and onStop.
 */
package uk.co.tellelio.android.ui.preferences;

import android.os.Bundle;
import android.view.MenuItem;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.ui.TMGActivity;
import uk.co.tellelio.android.util.Util;

/** Settings screen */
public class SettingsActivity extends TMGActivity
{

    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Util.configureWebtrendsForContext(this);

        super.onCreate(savedInstanceState);
        getActionBar().setTitle(R.string.settings_title);
        setContentView(R.layout.settings_activity);
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

    	
        boolean itemSelected = true;
        switch (item.getItemId())
        {
            // Up just finishes, so the user returns to whichever screen opened settings, with no
            // result set.
            case android.R.id.home:
                finish();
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
}
