/*
 * Drives the home-screen widget from creation to a story tap. Creating the widget makes the
 * provider start RemoteFetchService, so the test takes that started intent, runs the service by
 * hand and waits for its static section. Then the main looper is drained and the widget's views
 * and the rows from ListProvider are checked. Last, an item-click broadcast carrying a story
 * bundle goes to the provider, and the test checks which activity it started and with what extras.
 * The steps must run in this order, because each one consumes what the one before it produced.
 */
package uk.co.tellelio.android.ui.homescreen.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;

import uk.co.tellelio.android.LegacyServerTest;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.ui.article.OnboardingArticleActivity;

public class TMGWidgetProviderTest extends LegacyServerTest {

    @Test
    public void widgetListsTheTopStoriesAndOpensTheOneTapped() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The returned id ties the later lookups, the widget's views and ListProvider's extra, to
        // this one widget instance.
        int widgetId = widgets.createWidget(TMGWidgetProvider.class, R.layout.widget_layout);

        // the widget host asks for an update: the provider starts the fetch service for the widget
        Intent fetch = shadowOf(app).getNextStartedService();
        assertEquals(RemoteFetchService.class.getName(), fetch.getComponent().getClassName());
        // Robolectric only records started services, so the service is built from the captured
        // intent and given one start command (flags 0, start id 1).
        Robolectric.buildService(RemoteFetchService.class, fetch).create().startCommand(0, 1);
        // The fetch finishes off the test thread, so the test polls the service's static section
        // until it is set.
        await(() -> RemoteFetchService.section != null);
        // Runs the work posted to the main thread, so the provider has updated the widget's views
        // before they are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // the fetched section reached the provider, which shows the list instead of the progress
        View widget = widgets.getViewFor(widgetId);
        assertEquals(View.GONE, widget.findViewById(R.id.progress).getVisibility());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.refresh).getVisibility());
        // Builds the row factory directly, keyed by the widget id as the widget's list adapter
        // intent would be, and expects four rows from the server's data.
        ListProvider rows = new ListProvider(app, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        assertEquals(4, rows.getCount());
        // apply inflates the row's RemoteViews into a real view tree with no parent, so its label
        // can be read.
        View first = rows.getViewAt(0).apply(app, null);
        assertEquals("Council approves new riverside park", ((TextView) first.findViewById(R.id.headline_label)).getText().toString());

        // a tap on a story comes back to the provider with the story's data, and opens it
        Bundle story = new Bundle();
        // The headlines are copied into an ArrayList because putParcelableArrayList takes only
        // that type.
        ArrayList<Headline> headlines = new ArrayList<>(RemoteFetchService.section.getHeadlines());
        story.putString("articleId", "a1");
        story.putInt("position", 0);
        story.putParcelableArrayList("headlines_list", headlines);
        // setClass makes the broadcast explicit, so it reaches TMGWidgetProvider's receiver.
        app.sendBroadcast(new Intent(TMGWidgetProvider.ITEM_CLICK_ACTION).setClass(app, TMGWidgetProvider.class)
                .putExtra(ListProvider.DATA_BUNDLE_EXTRA, story));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(OnboardingArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a1", article.getStringExtra("article_id"));
        assertTrue(article.getBooleanExtra("from_widget", false));
    }
}
