/*
 * Supplies the larger home screen text sizes, the family that HomeScreenFontType binds to
 * EXTRA_LARGE and LARGE. Each of the five getters matches the configuration literal against three
 * cases. It reads the chosen dimension through Resources.getDimension, which returns a pixel value
 * already scaled for the current display. The class holds no state, so the enum's shared instances
 * reread the resources on every call.
 */
package uk.co.tellelio.android.ui.homescreen.fonts;

import android.content.Context;

import uk.co.tellelio.android.R;

/**
 * The HomeScreenLargeFont requests dimensions retrieved from the resources when
 * requesting the size of specific pixels, relating to the specific controls.
 * <p>
 * The configuration literal ("Small", "Medium" or "Large") selects the
 * dimension; any other value falls back to the small one.
 *
 */
public class HomeScreenLargeFont extends HomeScreenFont {

    /**
     * Matching is case-sensitive, so "small" or "LARGE" reach the fallback. A null configuration
     * throws NullPointerException, since equals is called on it.
     */
    @Override
    public float getNewLabelFont(String configuration, Context context) {
        if (configuration.equals("Small")) {
            float dimension = context.getResources().getDimension(R.dimen.new_text_small);
            return dimension;
        } else if (configuration.equals("Medium")) {
            float dimension = context.getResources().getDimension(R.dimen.new_text_medium);
            return dimension;
        } else if (configuration.equals("Large")) {
            float dimension = context.getResources().getDimension(R.dimen.new_text_large);
            return dimension;
        } else {
            // Any unmatched literal, such as "Extra Large", gets the same size as "Small".
            return context.getResources().getDimension(R.dimen.new_text_small);
        }
    }

    /**
     * Reads the section_text dimensions, the same three that getTimeLabelFont reads, so section
     * and time labels share a size for each configuration.
     */
    @Override
    public float getSectionLabelFont(String configuration, Context context) {

        // Example: "Medium" fails this test, matches the next one and returns section_text_medium
        // in pixels.
        if (configuration.equals("Small")) {
            float dimension = context.getResources().getDimension(R.dimen.section_text_small);
            return dimension;
        } else if (configuration.equals("Medium")) {
            float dimension = context.getResources().getDimension(R.dimen.section_text_medium);
            return dimension;
        } else if (configuration.equals("Large")) {
            float dimension = context.getResources().getDimension(R.dimen.section_text_large);
            return dimension;
        } else {
            return context.getResources().getDimension(R.dimen.section_text_small);
        }

    }

    /**
     * Returns exactly what getSectionLabelFont returns for the same configuration.
     */
    @Override
    public float getTimeLabelFont(String configuration, Context context) {
        if (configuration.equals("Small")) {
            float dimension = context.getResources().getDimension(R.dimen.section_text_small);
            return dimension;
        } else if (configuration.equals("Medium")) {
            float dimension = context.getResources().getDimension(R.dimen.section_text_medium);
            return dimension;
        } else if (configuration.equals("Large")) {
            float dimension = context.getResources().getDimension(R.dimen.section_text_large);
            return dimension;
        } else {
            return context.getResources().getDimension(R.dimen.section_text_small);
        }
    }

    /**
     * Headline sizes come from the title_text dimensions, with the small one as fallback.
     */
    @Override
    public float getHeadlineLabelFont(String configuration, Context context) {
        if (configuration.equals("Small")) {
            float dimension = context.getResources().getDimension(R.dimen.title_text_small);
            return dimension;
        } else if (configuration.equals("Medium")) {
            float dimension = context.getResources().getDimension(R.dimen.title_text_medium);
            return dimension;
        } else if (configuration.equals("Large")) {
            float dimension = context.getResources().getDimension(R.dimen.title_text_large);
            return dimension;
        } else {
            return context.getResources().getDimension(R.dimen.title_text_small);
        }
    }

    /**
     * Abstract sizes come from the normal_text dimensions; as in the other getters, nothing is
     * cached between calls.
     */
    @Override
    public float getAbstractLabelFont(String configuration, Context context) {
        if (configuration.equals("Small")) {
            float dimension = context.getResources().getDimension(R.dimen.normal_text_small);
            return dimension;
        } else if (configuration.equals("Medium")) {
            float dimension = context.getResources().getDimension(R.dimen.normal_text_medium);
            return dimension;
        } else if (configuration.equals("Large")) {
            float dimension = context.getResources().getDimension(R.dimen.normal_text_large);
            return dimension;
        } else {
            return context.getResources().getDimension(R.dimen.normal_text_small);
        }
    }

}
