/*
 * Full-screen dialog announcing new features, shown on the blue onboarding background with the
 * new_features layout, both set through its arguments. setFont styles the two text views and
 * captures the OK button, and createListeners then wires that button. Pressing OK clears the
 * onboarder's display flag and dismisses the dialog, so later calls to displayNewFeaturesScreen
 * will not show it again.
 */
package uk.co.tellelio.android.ui.onboarding;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;

public class NewFeaturesDialog extends FullScreenDialog {

	private Button okButton;

	/**
	 * The activity parameter is not used; only the arguments bundle is set.
	 */
	public static NewFeaturesDialog newInstance(final Activity activity) {
		NewFeaturesDialog f = new NewFeaturesDialog();
		Bundle b = new Bundle();
		b.putInt("BACKGROUND_COLOR", R.color.onboarding_blue_background);
		b.putInt("LAYOUT_RESOURCE", R.layout.new_features);
		f.setArguments(b);

		return f;
	}

	@Override
	protected void setFont(final Dialog d) {
		Typeface regularFont = TMGApplication.getInstance().getRegularFont();

		TextView tv = (TextView)d.findViewById(R.id.new_features_text1);
		tv.setTypeface(regularFont);
		tv = (TextView)d.findViewById(R.id.new_features_text2);
		tv.setTypeface(regularFont);

		// Kept in a field because createListeners attaches the click handler to it later.
		okButton = (Button)d.findViewById(R.id.okButton);
		okButton.setTypeface(regularFont);
	}

	@Override
	protected int getAnimationTheme() {
		return R.style.NewFeaturesDialog;
	}

	@Override
	protected void createListeners(final Dialog d) {

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NewFeaturesOnboarder.getInstance().hideNewFeaturesScreen();
				dismiss();
			}
		});
	}
}
