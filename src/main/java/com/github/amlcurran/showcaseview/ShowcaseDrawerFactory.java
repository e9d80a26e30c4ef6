/*
 * Maps each ShowcaseViewStyle to a drawer built from the given resources. SWIPE gets the base
 * NewShowcaseDrawer, ACTION_BAR_ITEM gets its subclass with its own radii, and STANDARD gets a
 * StandardShowcaseDrawer.
 */
package com.github.amlcurran.showcaseview;

import android.content.res.Resources;

public class ShowcaseDrawerFactory {
    public static ShowcaseDrawer buildDrawer(ShowcaseViewStyle showcaseViewStyle, Resources resources) {
        ShowcaseDrawer showcaseDrawer;
        switch (showcaseViewStyle) {
            case SWIPE:
                showcaseDrawer = new NewShowcaseDrawer(resources);
                break;
            case ACTION_BAR_ITEM:
                showcaseDrawer = new ActionBarItemShowcaseDrawer(resources);
                break;
            case STANDARD:
                showcaseDrawer = new StandardShowcaseDrawer(resources);
                break;
            default:
                // Reached only by a non-null value outside the three cases; a null style throws
                // NullPointerException at the switch itself.
                throw new RuntimeException("Invalid showcaseview style:" + showcaseViewStyle);
        }
        return showcaseDrawer;
    }
}
