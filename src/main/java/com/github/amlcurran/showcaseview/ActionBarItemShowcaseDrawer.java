/*
 * Reuses NewShowcaseDrawer's drawing but swaps in inner and outer radii read from this drawer's
 * own resource dimensions.
 */
package com.github.amlcurran.showcaseview;

import android.content.res.Resources;

public class ActionBarItemShowcaseDrawer extends NewShowcaseDrawer {
    public ActionBarItemShowcaseDrawer(Resources res) {
        super(res);
        innerRadius = res.getDimension(R.dimen.action_bar_item_showcase_radius_inner);
        outerRadius = res.getDimension(R.dimen.action_bar_item_showcase_radius_outer);
    }
}
