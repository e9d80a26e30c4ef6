/*
 * Tracks menu views and changes to the menu's list of sections.
 */
package uk.co.tellelio.android.stream.analytics;

import java.util.List;

import uk.co.tellelio.android.app.content.model.NewsSection;

public interface MenuAnalytics {

    void trackMenuCustomization(List<NewsSection> currentMenuList);

    void trackMenuView();
}
