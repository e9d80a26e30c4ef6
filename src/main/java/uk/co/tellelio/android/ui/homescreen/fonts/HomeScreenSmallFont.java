/*
 * Supplies the smaller home screen text sizes, the family that HomeScreenFontType binds to MEDIUM
 * and SMALL. Its five getters mirror HomeScreenLargeFont branch for branch but read a separate set
 * of dimension resources. Switching a font type between families therefore changes every label
 * size at once. Each value comes from Resources.getDimension as pixels for the current display,
 * and no state is kept between calls.
 */
package uk.co.tellelio.android.ui.homescreen.fonts;

import android.content.Context;

import uk.co.tellelio.android.R;

/**
 * The HomeScreenSmallFont requests dimensions retrieved from the resources when
 * requesting the size of specific pixels, relating to the specific controls.
 * <p>
 * The configuration literal ("Small", "Medium" or "Large") selects the
 * dimension; any other value falls back to the small one.
 *
 */
public class HomeScreenSmallFont extends HomeScreenFont {

    /**
     * New labels read the new_text dimensions with the item_medium suffix. Matching is
     * case-sensitive, and a null configuration throws NullPointerException.
     */
    @Override
    public float getNewLabelFont(String configuration, Context context) {
        if (configuration.equals("Small")) {
            float dimension = context.getResources().getDimension(R.dimen.new_text_small_item_medium);
            return dimension;
        } else if (configuration.equals("Medium")) {
            float dimension = context.getResources().getDimension(R.dimen.new_text_medium_item_medium);
            return dimension;
        } else if (configuration.equals("Large")) {
            float dimension = context.getResources().getDimension(R.dimen.new_text_large_item_medium);
            return dimension;
        } else {
            // An unmatched literal, such as "medium" in lower case, falls back to the small
            // dimension.
            return context.getResources().getDimension(R.dimen.new_text_small_item_medium);
        }
    }

    /**
     * Uses the section_single_line_text dimensions, which getTimeLabelFont shares.
     */
    @Override
    public float getSectionLabelFont(String configuration, Context context) {
        if (configuration.equals("Small")) {
            float dimension = context.getResources().getDimension(R.dimen.section_single_line_text_small);
            return dimension;
        } else if (configuration.equals("Medium")) {
            float dimension = context.getResources().getDimension(R.dimen.section_single_line_text_medium);
            return dimension;
        } else if (configuration.equals("Large")) {
            float dimension = context.getResources().getDimension(R.dimen.section_single_line_text_large);
            return dimension;
        } else {
            return context.getResources().getDimension(R.dimen.section_single_line_text_small);

        }
    }

    /**
     * Time labels get the same value as section labels for any configuration in this family.
     */
    @Override
    public float getTimeLabelFont(String configuration, Context context) {
        if (configuration.equals("Small")) {
            float dimension = context.getResources().getDimension(R.dimen.section_single_line_text_small);
            return dimension;
        } else if (configuration.equals("Medium")) {
            float dimension = context.getResources().getDimension(R.dimen.section_single_line_text_medium);
            return dimension;
        } else if (configuration.equals("Large")) {
            float dimension = context.getResources().getDimension(R.dimen.section_single_line_text_large);
            return dimension;
        } else {
            return context.getResources().getDimension(R.dimen.section_single_line_text_small);
        }
    }

    /**
     * Headline sizes come from the headline_title_text dimensions.
     */
    @Override
    public float getHeadlineLabelFont(String configuration, Context context) {
        if (configuration.equals("Small")) {
            float dimension = context.getResources().getDimension(R.dimen.headline_title_text_small);
            return dimension;
        } else if (configuration.equals("Medium")) {
            float dimension = context.getResources().getDimension(R.dimen.headline_title_text_medium);
            return dimension;
        } else if (configuration.equals("Large")) {
            float dimension = context.getResources().getDimension(R.dimen.headline_title_text_large);
            return dimension;
        } else {
            return context.getResources().getDimension(R.dimen.headline_title_text_small);
        }
    }

    /**
     * Abstract sizes read the headline_section_text dimensions, not section_single_line_text, so
     * abstract and section labels can differ within this family.
     */
    @Override
    public float getAbstractLabelFont(String configuration, Context context) {
        if (configuration.equals("Small")) {
            float dimension = context.getResources().getDimension(R.dimen.headline_section_text_small);
            return dimension;
        } else if (configuration.equals("Medium")) {
            float dimension = context.getResources().getDimension(R.dimen.headline_section_text_medium);
            return dimension;
        } else if (configuration.equals("Large")) {
            // Example: "Large" fails the first two tests and returns headline_section_text_large
            // in pixels.
            float dimension = context.getResources().getDimension(R.dimen.headline_section_text_large);
            return dimension;
        } else {
            // The fallback matches the Small branch, so only "Medium" and "Large" differ from an
            // unknown literal.
            return context.getResources().getDimension(R.dimen.headline_section_text_small);

        }
    }
}
