/*
 * Shows a feedback screen whose rate label and star both open the app's store listing.
 * goToAppStore first tries a market: URI and falls back to the web store page when no activity
 * handles it. The up button closes the screen.
 */
package uk.co.tellelio.android.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import uk.co.tellelio.android.R;

public class HappyFeedbackActivity extends TMGActivity {

	private TextView rateView;
	private ImageView rateStar;


	/**
	 * NEW_TASK lets callers start this screen from a context that is not an activity.
	 */
	public static Intent getStartIntent(Context context) {
		Intent intent = new Intent(context, HappyFeedbackActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.happy_feedback);
		getActionBar().setTitle(R.string.feedback_activity_title);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		rateView = (TextView)findViewById(R.id.rate_view);
		rateStar = (ImageView)findViewById(R.id.rate_star);

		rateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goToAppStore();
			}
		});


		rateStar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goToAppStore();
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

			case android.R.id.home:
				// Up only finishes this screen rather than starting a parent, so the user returns
				// to whatever screen opened it.
				finish();
				return true;

		}
		return super.onOptionsItemSelected(item);
	}

	private void goToAppStore() {
		final Uri uri = Uri
				.parse("market://details?id=" + getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			// startActivity throws ActivityNotFoundException when nothing installed handles
			// market: links, and the catch then opens the http store page instead.
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
		}
	}

}
