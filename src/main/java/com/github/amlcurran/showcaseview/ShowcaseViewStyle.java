/*
 * Names the three showcase looks that ShowcaseDrawerFactory turns into drawers.
 */
package com.github.amlcurran.showcaseview;

public enum ShowcaseViewStyle {
    STANDARD,
    SWIPE,
    ACTION_BAR_ITEM
}
