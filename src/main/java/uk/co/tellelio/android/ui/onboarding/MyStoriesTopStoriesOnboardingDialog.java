/*
 * Shows a full-screen onboarding dialog that offers to set up My Stories, built from the layout
 * and background colour that newInstance puts in its arguments. setFont styles the text and also
 * looks up the two buttons, and createListeners then wires those buttons, so setFont must have run
 * before createListeners. The choose button starts MyNewsFilterActivity with request code 2.
 * onActivityResult switches the host HomeActivity to the My Stories tab when that request returns
 * RESULT_OK. Each of these steps records a tracking event under one shared category.
 */
package uk.co.tellelio.android.ui.onboarding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.ui.HomeActivity;
import uk.co.tellelio.android.ui.preferences.MyNewsFilterActivity;
import uk.co.tellelio.android.util.Util;

public class MyStoriesTopStoriesOnboardingDialog extends FullScreenDialog {

	/**
	 * Category shared by every tracking event this dialog sends; the constants below are the
	 * action names.
	 */
	private static final String GA_EVENT_CATEGORY = "My_Stories_Top_Stories_Onboarding";
	private static final String GA_DISPLAYED_ACTION = "Onboarding_Displayed";
	private static final String GA_CLICKED_CHOOSE_MY_STORIES_NOW = "Clicked_Choose_My_Stories_Now";
	private static final String GA_DISMISSED_BY_BUTTON_ACTION = "Dismissed_By_Button";
	private static final String GA_DISMISSED_BY_CONFIGURATION = "Configuration_Complete";

	private Button chooseMyStoriesNowButton;
	private Button laterButton;

	public static MyStoriesTopStoriesOnboardingDialog newInstance(final Activity activity) {
		MyStoriesTopStoriesOnboardingDialog f = new MyStoriesTopStoriesOnboardingDialog();
		Bundle b = new Bundle();
		b.putInt("BACKGROUND_COLOR", R.color.onboarding_screen_background);
		b.putInt("LAYOUT_RESOURCE", R.layout.mystories_top_stories_onboarding);
		f.setArguments(b);
		// The displayed event is recorded when the dialog is created, not when it is shown, so a
		// dialog that is created but never shown still counts.
		Util.createEasyTrackerEvent(TMGApplication.getInstance(), GA_EVENT_CATEGORY, GA_DISPLAYED_ACTION, activity.getString(R.string.my_stories_top_stories_onboarding_displayed), null);
		return f;
	}
	
	@Override
	protected void setFont(final Dialog d) {
		Typeface regularFont = TMGApplication.getInstance().getRegularFont();

		TextView tv = (TextView)d.findViewById(R.id.title);
		tv.setTypeface(regularFont);
		tv = (TextView)d.findViewById(R.id.details_text1);
		tv.setTypeface(regularFont);
		tv = (TextView)d.findViewById(R.id.details_text2);
		tv.setTypeface(regularFont);

		// The buttons are stored in fields here because createListeners reads them and does not
		// look them up itself.
		chooseMyStoriesNowButton = (Button)d.findViewById(R.id.choose_my_stories_now_btn);
		chooseMyStoriesNowButton.setTypeface(regularFont);
		laterButton = (Button)d.findViewById(R.id.later_btn);
		laterButton.setTypeface(regularFont);
	}

	@Override
	protected int getAnimationTheme() {
		return R.style.OnboardingDialog;
	}

	@Override
	protected void createListeners(final Dialog d) {

		chooseMyStoriesNowButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Util.createEasyTrackerEvent(TMGApplication.getInstance(), GA_EVENT_CATEGORY, GA_CLICKED_CHOOSE_MY_STORIES_NOW, getActivity().getString(R.string.my_stories_top_stories_onboarding_choose_my_stories_now_clicked), null);

				Intent startMyNewsFilterActivityIntent = new Intent(getActivity(), MyNewsFilterActivity.class);
				// Request code 2 must match the check in onActivityResult; with any other value
				// the result would be ignored.
				startActivityForResult(startMyNewsFilterActivityIntent, 2);
			}

		});

		laterButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tells the onboarder that the user chose later, then closes the dialog.
				MyStoriesTopStoriesOnboarder.getInstance().myStoriesTopStoriesLaterButtonPressed();
				dismiss();

				Util.createEasyTrackerEvent(TMGApplication.getInstance(), GA_EVENT_CATEGORY, GA_DISMISSED_BY_BUTTON_ACTION, getActivity().getString(R.string.my_stories_top_stories_onboarding_later_button_clicked), null);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled filter screen or any other request code leaves the tab unchanged.
		if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			
			// The cast requires the dialog to be hosted by HomeActivity; any other host throws
			// ClassCastException.
			HomeActivity homeActivity = (HomeActivity)getActivity();
			
			//all set up so switch to my stories toplevel
			homeActivity.selectMyStoriesTab();
			
			Util.createEasyTrackerEvent(TMGApplication.getInstance(), GA_EVENT_CATEGORY, GA_DISMISSED_BY_CONFIGURATION, getActivity().getString(R.string.my_stories_top_stories_onboarding_configured), null);
		}
	}
}
