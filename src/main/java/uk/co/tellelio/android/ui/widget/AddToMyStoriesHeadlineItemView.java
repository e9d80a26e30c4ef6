package uk.co.tellelio.android.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashSet;
import java.util.Set;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.ui.adapter.HeadlinesAdapter;
import uk.co.tellelio.android.util.Util;

/**
 * Headline-list row that offers to add one section to my stories. Both buttons animate the row
 * closed and then remove it from the list.
 */
public class AddToMyStoriesHeadlineItemView extends RelativeLayout {

	private Button addToMyStoriesButton;
	private TextView likeCurrentSectionStoriesLabel;
	private Button closeButton;

	private String sectionId;

	public AddToMyStoriesHeadlineItemView(Context context) {
		super(context);
		initView();
	}

	public AddToMyStoriesHeadlineItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public AddToMyStoriesHeadlineItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/** Initialise the view by inflating the layout, finding views by id etc. */
	private void initView() {
		final View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.headline_add_to_my_stories_item, this, true);

		likeCurrentSectionStoriesLabel = (TextView) view.findViewById(R.id.like_current_section_stories_label);
		likeCurrentSectionStoriesLabel.setTypeface(TMGApplication.getInstance().getSemiboldFont());

		addToMyStoriesButton = (Button) view.findViewById(R.id.add_to_my_stories_button);
		addToMyStoriesButton.setTypeface(TMGApplication.getInstance().getSemiboldFont());
		addToMyStoriesButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View button) {
				// Blocks a second tap during the 500 ms animation, which would start another
				// dismiss and remove the headline a second time.
				button.setClickable(false); // Prevent from being clicked again

				// Track event
				Util.createEasyTrackerEvent(getContext(), "My_Stories_Call_To_Action",
						"CALL_TO_ACTION_CONSUMED", getContext().getString(R.string.my_stories_call_to_action_consumed), null);

				// Saved before the animation starts, so the section is stored even if the row
				// never finishes animating.
				addToMyStories();

				// Animate dismiss and remove this item from the headlines adapter
				dismiss(new RemoveHeadlineAnimationListener());
			}
		});

		closeButton = (Button) view.findViewById(R.id.close);
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View button) {
				button.setClickable(false); // Prevent from being clicked again

				// Track event
				Util.createEasyTrackerEvent(getContext(), "My_Stories_Call_To_Action",
						"CALL_TO_ACTION_DISMISSED", getContext().getString(R.string.my_stories_call_to_action_dismissed), null);

				// Animate dismiss
				dismiss(new DismissAnimationListener());
			}
		});

		setFont();
	}

	/**
	 * Add the chosen section to my stories.
	 */
	private void addToMyStories() {
		// A null sectionId is stored as the text "null", because of String.valueOf below.
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
		// Copy the stored set, since the instance returned by the preferences must not be modified
		final Set<String> myNewsSections = new HashSet<String>(preferences.getStringSet("MY_NEWS_SECTIONS", new HashSet<String>()));
		final String section = String.valueOf(sectionId);
		myNewsSections.add(section);

		// Save the selection of the user
		final SharedPreferences.Editor editor = preferences.edit();
		// The set and the per-section flag go through the same editor. The flag keyed by the
		// section id is saved by the later commit.
		editor.putStringSet("MY_NEWS_SECTIONS", myNewsSections).apply();
		editor.putBoolean(section, true);
		editor.commit();

		// Show a flash message
		Toast.makeText(getContext(), "Section successfully added to your stories", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Dismiss the promo (scale down animation)
	 * 
	 * @param animationListener
	 *            Listener notified of the animation's progress
	 */
	private void dismiss(final Animation.AnimationListener animationListener) {
		// Keeps the width (x from 1 to 1) and collapses the height from 1 to 0 around the vertical
		// centre over 500 ms.
		final ScaleAnimation scale = new ScaleAnimation(1, 1, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(500);
		scale.setAnimationListener(animationListener);
		startAnimation(scale);
	}

	/** Set fonts using the user-selected font-size on the relevant views. */
	private void setFont() {
		final String fontSize = TMGApplication.getInstance().getFontSize();

		// Any value other than these three keeps the sizes from the layout. A null value throws
		// here.
		if (fontSize.equals("Small")) {
			// getDimension already returns pixels for this screen, so the size is set in PX to
			// avoid scaling it a second time.
			addToMyStoriesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.headline_section_text_small));
			likeCurrentSectionStoriesLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.headline_title_text_small));
		} else if (fontSize.equals("Medium")) {
			addToMyStoriesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.headline_section_text_medium));
			likeCurrentSectionStoriesLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.headline_title_text_medium));
		} else if (fontSize.equals("Large")) {
			addToMyStoriesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.headline_section_text_large));
			likeCurrentSectionStoriesLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.headline_title_text_large));
		}

		final Typeface sansProSemibold = TMGApplication.getInstance().getSemiboldFont();
		addToMyStoriesButton.setTypeface(sansProSemibold);
		likeCurrentSectionStoriesLabel.setTypeface(sansProSemibold);
	}

	/**
	 * Populate the label with which section the call to action refers to.
	 * 
	 * @param sectionId
	 *            The id of the section
	 * @param sectionName
	 *            The section of the promo
	 */
	public void populateQuestionLabel(final String sectionId, final String sectionName) {
		// Persist the current section id for later use
		this.sectionId = sectionId;

		// Populate the label
		final String likeLabel = "Like "+sectionName+" stories ?";
		likeCurrentSectionStoriesLabel.setText(likeLabel);
	}

	/**
	 * Listener that removes the headline from the headlines adapter when the dismiss animation has
	 * finished
	 */
	private class RemoveHeadlineAnimationListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(final Animation animation) {
			// Not used
		}

		@Override
		public void onAnimationEnd(final Animation animation) {
			// Remove the headline from the list
			final HeadlinesAdapter headlinesAdapter = (HeadlinesAdapter) (((ListView) getParent().getParent()).getAdapter());
			headlinesAdapter.removeHeadline((Headline) getTag());
		}

		@Override
		public void onAnimationRepeat(final Animation animation) {
			// Not used
		}
	}

	/** onAnimationEnd listener for the dismiss button */
	private class DismissAnimationListener extends RemoveHeadlineAnimationListener {
		@Override
		public void onAnimationEnd(final Animation animation) {
			super.onAnimationEnd(animation);

			// Mark the call to action for this section as consummated
			TMGApplication.getInstance().setAddToMyStoriesForSectionConsummated(sectionId);
		}
	}
}
