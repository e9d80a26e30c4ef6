/*
 * Stand-in for the NewShowcaseDrawer of the ShowcaseView fork the app was written for (served
 * ShowcaseView 5.4.3 takes a Theme as well and keeps its radii final): the standard drawer with
 * the library's inner and outer radii, which a subclass may set in its constructor.
 */
package com.github.amlcurran.showcaseview;

import android.content.res.Resources;

public class NewShowcaseDrawer extends StandardShowcaseDrawer {

    public NewShowcaseDrawer(Resources resources) {
        super(resources);
        innerRadius = resources.getDimension(R.dimen.showcase_radius_inner);
        outerRadius = resources.getDimension(R.dimen.showcase_radius_outer);
    }
}
