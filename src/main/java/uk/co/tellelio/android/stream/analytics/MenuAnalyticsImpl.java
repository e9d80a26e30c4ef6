/*
 * Reports menu activity through the shared analytics base. It sends a view event, and a
 * customisation event that carries the section count and a comma-joined list of section names.
 */
package uk.co.tellelio.android.stream.analytics;

import android.support.v4.util.ArrayMap;

import java.util.List;

import uk.co.tellelio.android.app.analytics.AnalyticsManagerBase;
import uk.co.tellelio.android.app.content.model.NewsSection;

public class MenuAnalyticsImpl extends AnalyticsManagerBase implements MenuAnalytics {

    /**
     * Joins display names with commas and no trailing comma, so [News, Sport] gives "News,Sport";
     * an empty list gives an empty string.
     */
    private String formatSections(List<NewsSection> currentMenuList) {
        String sections = "";
        for (int i = 0; i < currentMenuList.size(); i++) {
            sections += currentMenuList.get(i).displayName();
            if (i != currentMenuList.size() - 1) {
                sections += ",";
            }
        }
        return sections;
    }

    @Override
    protected String getStateView() {
        return "Menu";
    }

    @Override
    public void trackMenuCustomization(List<NewsSection> currentMenuList) {
        // Both values are sent as strings, so the count is converted with String.valueOf before it
        // goes into the map.
        ArrayMap<String, String> menuCustomisationAnalytics = new ArrayMap<>();
        menuCustomisationAnalytics
                .put("menu.numberOfSections", String.valueOf(currentMenuList.size()));
        menuCustomisationAnalytics.put("menu.sections", formatSections(currentMenuList));

        trackEvent("menu.customization", menuCustomisationAnalytics);
    }

    @Override
    public void trackMenuView() {
        trackView(null);
    }
}
