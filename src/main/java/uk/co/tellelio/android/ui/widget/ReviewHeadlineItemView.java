/*
 * A list row that asks the reader for a review and offers happy, unhappy and close buttons.
 * initView inflates the layout, sizes the texts through setFont, applies semibold typefaces and
 * sends all three buttons to onClick. Happy and unhappy remove the row, log an analytics event and
 * open the matching feedback activity. Close plays a shrink animation and removes the row when it
 * ends. Removal goes through remove, which acts only while an application-wide flag is unset and
 * takes the Headline from this view's tag.
 */
package uk.co.tellelio.android.ui.widget;

import android.content.Context;
import android.content.Intent;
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

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.ui.HappyFeedbackActivity;
import uk.co.tellelio.android.ui.UnhappyFeedbackActivity;
import uk.co.tellelio.android.ui.adapter.HeadlinesAdapter;
import uk.co.tellelio.android.util.Util;

public class ReviewHeadlineItemView extends RelativeLayout implements View.OnClickListener {

    private TextView reviewQuestionLabel;
    private Button positiveReviewLabel;
    private Button negativeReviewLabel;
    private Button closeButton;
    /**
     * Last font size name read from the application; setFont compares it against "Small", "Medium"
     * and "Large".
     */
    private String textSize;

    public ReviewHeadlineItemView(Context context) {
        super(context);
        initView();
    }

    public ReviewHeadlineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ReviewHeadlineItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Inflates the layout with this view as the attached root, so the found children live inside
     * this RelativeLayout. The button and label fields must be set before setFont runs, because
     * setFont writes to them.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.headline_review_item, this, true);
        reviewQuestionLabel = (TextView) v.findViewById(R.id.review_question_label);
        positiveReviewLabel = (Button) v.findViewById(R.id.review_positive_label);
        negativeReviewLabel = (Button) v.findViewById(R.id.review_negative_label);
        closeButton = (Button) v.findViewById(R.id.close);
        setFont();
        // Typefaces are set after setFont, which changes only text sizes, so the order of these
        // steps doesn't matter between them.
        positiveReviewLabel.setTypeface(TMGApplication.getInstance().getSemiboldFont());
        negativeReviewLabel.setTypeface(TMGApplication.getInstance().getSemiboldFont());
        reviewQuestionLabel.setTypeface(TMGApplication.getInstance().getSemiboldFont());
        positiveReviewLabel.setOnClickListener(this);
        negativeReviewLabel.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Reads pixel dimensions from resources by the application's font size name: both buttons use
     * the section size and the question uses the title size. Any other name leaves the current
     * sizes unchanged. Public so it can be run again after the setting changes.
     */
    public void setFont() {
        textSize = TMGApplication.getInstance().getFontSize();
        if (textSize.equals("Small")) {
            positiveReviewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getContext().getResources().getDimension(R.dimen.headline_section_text_small));
            negativeReviewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getContext().getResources().getDimension(R.dimen.headline_section_text_small));
            reviewQuestionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getContext().getResources().getDimension(R.dimen.headline_title_text_small));
        } else if (textSize.equals("Medium")) {
            positiveReviewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getContext().getResources().getDimension(R.dimen.headline_section_text_medium));
            negativeReviewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getContext().getResources().getDimension(R.dimen.headline_section_text_medium));
            reviewQuestionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getContext().getResources().getDimension(R.dimen.headline_title_text_medium));
        } else if (textSize.equals("Large")) {
            positiveReviewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getContext().getResources().getDimension(R.dimen.headline_section_text_large));
            negativeReviewLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getContext().getResources().getDimension(R.dimen.headline_section_text_large));
            reviewQuestionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getContext().getResources().getDimension(R.dimen.headline_title_text_large));
        }
    }

    @Override
    public void onClick(View v) {
        // Disables the tapped button first so repeated taps during the animation or the activity
        // start don't run its action twice; the other buttons stay clickable.
        v.setClickable(false);
        switch (v.getId()) {
            case R.id.review_positive_label: {
                // The row is removed before the activity starts. If the flag was already set,
                // remove does nothing, but the event is still logged and the activity still opens.
                remove();
                // Send Analytics EASY TRACKER EVENT
                Util.createEasyTrackerEvent(getContext(), "ui_action", getContext().getString(R.string.feedback_happy_action),
                        getContext().getString(R.string.feedback_happy_label), null);
                Intent startHappyFeedbackActivityIntent = HappyFeedbackActivity.getStartIntent(getContext());
                getContext().startActivity(startHappyFeedbackActivityIntent);
            }
            break;
            case R.id.review_negative_label: {
                remove();
                // Send Analytics EASY TRACKER EVENT
                Util.createEasyTrackerEvent(getContext(), "ui_action", getContext().getString(R.string.feedback_unhappy_action),
                        getContext().getString(R.string.feedback_unhappy_label), null);
                Intent startUnhappyFeedbackActivityIntent = UnhappyFeedbackActivity.getStartIntent(getContext());
                getContext().startActivity(startUnhappyFeedbackActivityIntent);
            }
            break;
            case R.id.close: {
                // Close only starts the animation; the row is removed in remove once the animation
                // ends.
                dismiss();
            }
            break;
            default: {
                /*NO OP*/
            }
        }
    }

    
    /**
     * Removes this row's Headline, stored as the view's tag, through the HeadlinesAdapter of the
     * ListView two parents up, so the row must sit inside a wrapper within that ListView. The flag
     * is set before removal, so any later call from any row does nothing.
     */
    private void remove() {
        // We only want to consummate once
        if (!TMGApplication.getInstance().isReviewHeadlineConsummated()) {
            TMGApplication.getInstance().setReviewHeadlineConsummated();
            HeadlinesAdapter adapter = ((HeadlinesAdapter) ((ListView) getParent().getParent()).getAdapter());
            adapter.removeHeadline((Headline) getTag());
        }
    }

    private void dismiss() {
        // Scales Y from 1 to 0 while X stays at 1, pivoted on the view's centre, so the row
        // collapses vertically toward its middle over 500 ms.
        ScaleAnimation shrink = new ScaleAnimation(1, 1, 1, 0, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        shrink.setDuration(500);
        shrink.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // NO OP
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // NO OP
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal waits for the end of the shrink so the row isn't taken out of the
                // adapter mid-animation.
                remove();
            }
        });
        startAnimation(shrink);
    }

}
