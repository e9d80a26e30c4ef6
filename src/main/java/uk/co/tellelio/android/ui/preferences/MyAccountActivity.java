/*
 * Account screen hosted in a fragment-based activity, with a titled action bar and Up navigation.
 * It slides in right-to-left when created and slides back left-to-right on Back or Up. Tracking
 * starts in onStart and stops in onStop.
 */
package uk.co.tellelio.android.ui.preferences;

import android.os.Bundle;
import android.view.MenuItem;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.ui.TMGFragmentActivity;
import uk.co.tellelio.android.util.Util;

public class MyAccountActivity extends TMGFragmentActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Called before super.onCreate, so it runs ahead of the base class setup.
		Util.configureWebtrendsForContext(this);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.my_account_activity);

		getActionBar().setTitle(R.string.my_account_label);
		
		//Enables navigation
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
        overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		 // Follows super.onBackPressed so the reverse slide replaces the default exit animation.
		 overridePendingTransition(R.anim.slide_in_left_to_right, R.anim.slide_out_left_to_right);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

	    // Stays true for Up, which is handled here; any other item returns whatever the base class
	    // reports.
	    boolean returnValue = true;

	    switch (item.getItemId()) {
		
		case android.R.id.home:
		    finish();
            overridePendingTransition(R.anim.slide_in_left_to_right, R.anim.slide_out_left_to_right);
		    break;
		    
		default:
		    returnValue = super.onOptionsItemSelected(item);
		    break;
	    }

	    return returnValue;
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
}
