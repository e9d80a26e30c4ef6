package uk.co.tellelio.android.ui.homescreen.fonts;

import android.content.Context;

/**
 * Abstraction of a particular size "family" of fonts within the app.
 * <p>
 * These family members use dimensions from the resources for the available
 * configurations where a localised dimension is required.
 *
 */
public abstract class HomeScreenFont {

    /**
     * Gets a particular dimension from the resources held within the supplied
     * context.
     * <p>
     * This method is primarily intended to allow families of fonts to be
     * returned dependent on a particular configuration item supplied as a
     * parameter, as an example a small font resource and a large font resource
     * given a list of 'small'/'large' involve a mapping.
     *
     * @param configuration the configuration literal, acts as the selector.
     * @param context       the context within which the resources can be found.
     * @return the font pixel size, as a float value.
     */
    public abstract float getNewLabelFont(String configuration, Context context);

    /**
     * Gets a particular dimension from the resources held within the supplied
     * context.
     * <p>
     * This method is primarily intended to allow families of fonts to be
     * returned dependent on a particular configuration item supplied as a
     * parameter, as an example a small font resource and a large font resource
     * given a list of 'small'/'large' involve a mapping.
     *
     * @param configuration the configuration literal, acts as the selector.
     * @param context       the context within which the resources can be found.
     * @return the font pixel size, as a float value.
     */
    public abstract float getSectionLabelFont(String configuration,
                                              Context context);

    /**
     * Gets a particular dimension from the resources held within the supplied
     * context.
     * <p>
     * This method is primarily intended to allow families of fonts to be
     * returned dependent on a particular configuration item supplied as a
     * parameter, as an example a small font resource and a large font resource
     * given a list of 'small'/'large' involve a mapping.
     *
     * @param configuration the configuration literal, acts as the selector.
     * @param context       the context within which the resources can be found.
     * @return the font pixel size, as a float value.
     */
    public abstract float getTimeLabelFont(String configuration, Context context);

    /**
     * Gets a particular dimension from the resources held within the supplied
     * context.
     * <p>
     * This method is primarily intended to allow families of fonts to be
     * returned dependent on a particular configuration item supplied as a
     * parameter, as an example a small font resource and a large font resource
     * given a list of 'small'/'large' involve a mapping.
     *
     * @param configuration the configuration literal, acts as the selector.
     * @param context       the context within which the resources can be found.
     * @return the font pixel size, as a float value.
     */
    public abstract float getHeadlineLabelFont(String configuration,
                                               Context context);

    /**
     * Gets a particular dimension from the resources held within the supplied
     * context.
     * <p>
     * This method is primarily intended to allow families of fonts to be
     * returned dependent on a particular configuration item supplied as a
     * parameter, as an example a small font resource and a large font resource
     * given a list of 'small'/'large' involve a mapping.
     *
     * @param configuration the configuration literal, acts as the selector.
     * @param context       the context within which the resources can be found.
     * @return the font pixel size, as a float value.
     */
    public abstract float getAbstractLabelFont(String configuration,
                                               Context context);

}
