/*
 * Drives a home-screen list widget. onUpdate asks RemoteFetchService to fetch stories for each
 * widget id, and the provider then reacts to its own broadcasts. updateWidgetListView builds the
 * full layout: it binds the list to WidgetService and wires the refresh, next, previous and
 * item-tap controls back to this provider as broadcasts. onReceive handles those broadcasts by
 * toggling the progress bar around a fetch, paging the list, or opening the tapped story. Paging
 * reads the section that RemoteFetchService holds statically and starts a fetch while that section
 * is still null.
 */
package uk.co.tellelio.android.ui.homescreen.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Arrays;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.model.Section;
import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.ui.article.ArticleActivity;
import uk.co.tellelio.android.ui.article.MattCartoonSlideShowActivity;
import uk.co.tellelio.android.ui.article.OnboardingArticleActivity;
import uk.co.tellelio.android.ui.article.SlideshowActivity;
import uk.co.tellelio.android.util.TMGLog;
import uk.co.tellelio.android.util.Util;

/**
 * Implementation of App Widget functionality.
 */
public class TMGWidgetProvider extends AppWidgetProvider {

    public static final TMGLog logger = TMGLog.getLogger(TMGWidgetProvider.class);

    /**
     * Action handled in onReceive once a plain fetch has loaded data; the whole layout of that
     * widget is replaced and the refresh button shown again.
     */
    public static final String DATA_FETCHED = "com.telegraph.DATA_FETCHED";

    /**
     * Action for data loaded after a user refresh; besides restoring the button, it makes every
     * instance's list reload its items.
     */
    public static final String REFRESH_DATA_FETCHED = "com.telegraph.REFRESH_DATA_FETCHED";

    public static final String REFRESH_ACTION = "com.telegraph.REFRESH_ACTION";

    public static final String NEXT_ACTION = "com.telegraph.NEXT_ACTION";

    public static final String PREVIOUS_ACTION = "com.telegraph.PREVIOUS_ACTION";

    public static final String ITEM_CLICK_ACTION = "com.telegraph.ITEM_CLICK_ACTION";

    /**
     * Boolean extra sent to RemoteFetchService; true on fetches started by the refresh button or
     * by paging before a section is loaded, absent on the onUpdate fetch.
     */
    public static final String REFRESH = "refresh";

    /**
     * Key of the tapped item's article id inside the BUNDLE_EXTRA bundle; the value is copied to
     * the launched activity as article_id.
     */
    public static final String ARTICLE_ID = "articleId";

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        logger.d("TimeWidgetRemoved id(s):" + Arrays.toString(appWidgetIds));
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        logger.d("onDisabled():last widget instance removed");
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        // onEnabled runs when the first instance of this provider is added, so this install event
        // is tracked once for that first placement and not once per widget.
        Util.createEasyTrackerEvent(context,
                "ui_action",
                context.getString(R.string.widget_installed_action),
                context.getString(R.string.widget_installed_label),
                null);
        super.onEnabled(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // There may be multiple widgets active, so update all of them
        final int N = appWidgetIds.length;

        // One fetch request per widget id, with the id carried in the standard extra so the
        // service receives which instance the request is for.
        for (int i = 0; i < N; ++i) {
            Intent intent = new Intent(context, RemoteFetchService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds[i]);
            context.startService(intent);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Builds a complete widget layout for one instance: the list adapter plus four click actions.
     * Callers set the visibility of the progress bar and the refresh button on the result before
     * pushing it.
     */
    private RemoteViews updateWidgetListView(Context context, int appWidgetId) {
        //which layout to show on widget
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

        //RemoteViews Service needed to provide adapter for ListView

        Intent svcIntent = new Intent(context, WidgetService.class);
        //passing app widget id to that RemoteViews Service
        svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Intent.filterEquals ignores extras, so embedding the whole intent, id included, as its
        // data URI makes each widget's adapter intent distinct. Without it, all instances could be
        // served by one shared RemoteViewsFactory.
        svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));
        //setting a unique Uri to the intent

        remoteViews.setRemoteAdapter(R.id.story_list, svcIntent);
        //setting adapter to listview of the widget
        logger.d("TMGWidgetProvider : UPDATE WIDGET LIST");

        remoteViews.setEmptyView(R.id.story_list, R.id.empty_view);
        //setting an empty view in case of no data

        Intent refreshIntentForCancel = new Intent(context, TMGWidgetProvider.class);
        refreshIntentForCancel.setAction(REFRESH_ACTION);
        refreshIntentForCancel.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // These three broadcasts use the widget id as request code and have different actions, so each
        // widget gets its own PendingIntent. FLAG_UPDATE_CURRENT replaces the extras of an existing match.
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, refreshIntentForCancel, PendingIntent
                .FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.refresh, refreshPendingIntent);

        Intent nextIntentForCancel = new Intent(context, TMGWidgetProvider.class);
        nextIntentForCancel.setAction(NEXT_ACTION);
        nextIntentForCancel.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, nextIntentForCancel, PendingIntent
                .FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.move_right, nextPendingIntent);

        Intent previousIntentForCancel = new Intent(context, TMGWidgetProvider.class);
        previousIntentForCancel.setAction(PREVIOUS_ACTION);
        previousIntentForCancel.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        PendingIntent previousPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, previousIntentForCancel, PendingIntent
                .FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.move_left, previousPendingIntent);


        Intent clickIntent = new Intent(context, TMGWidgetProvider.class);
        clickIntent.setAction(ITEM_CLICK_ACTION);
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Same data-URI step as the adapter intent, which keeps the item template distinct per
        // widget even though every widget uses request code 0.
        clickIntent.setData(Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME)));

        // Mutable because the launcher merges each row's fill-in intent into this template on tap;
        // an immutable PendingIntent would drop those extras and leave onReceive without the
        // BUNDLE_EXTRA it reads.
        PendingIntent proxyIntentForActivity = PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        //setting the clickIntent as pending intent to be send after click event on listview item
        remoteViews.setPendingIntentTemplate(R.id.story_list, proxyIntentForActivity);

        return remoteViews;
    }


    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        logger.d("onAppWidgetOptionsChanged() called");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super dispatches the framework's standard widget broadcasts to onUpdate, onDeleted and
        // the rest. The custom actions below are each checked separately, but they differ, so at
        // most one block runs.
        super.onReceive(context, intent);
        // Only the item-tap branch reads this bundle, which can only arrive through the fill-in
        // intent of the tapped row because the template itself does not set it.
        final Bundle extra = intent.getBundleExtra("BUNDLE_EXTRA");
        // Falls back to INVALID_APPWIDGET_ID when the sender put no id.
        final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // User refresh: starts a fetch flagged as a refresh, then switches this widget into its
        // loading state, with the progress bar shown and the button hidden.
        if (intent.getAction().equals(REFRESH_ACTION)) {
            Intent refreshIntent = new Intent(context, RemoteFetchService.class);
            refreshIntent.putExtra(REFRESH, true);
            refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            //start refreshing data
            context.startService(refreshIntent);

            RemoteViews updatedViews = updateWidgetListView(context, appWidgetId);
            //show progress bar
            updatedViews.setViewVisibility(R.id.progress, View.VISIBLE);
            //hide button
            updatedViews.setViewVisibility(R.id.refresh, View.GONE);

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // A partial update merges these changes into the views the widget already has instead
            // of replacing them.
            appWidgetManager.partiallyUpdateAppWidget(appWidgetId, updatedViews);

            logger.d("TMGWidgetProvider : refresh action");
        }

        // A plain fetch has finished, so the full layout replaces this widget's views in the idle
        // state, with the refresh button showing.
        if (intent.getAction().equals(DATA_FETCHED)) {
            logger.d("TMGWidgetProvider : data fetched");
            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            RemoteViews updatedViews = updateWidgetListView(context, appWidgetId);
            //hide progress bar
            updatedViews.setViewVisibility(R.id.progress, View.GONE);
            //show button
            updatedViews.setViewVisibility(R.id.refresh, View.VISIBLE);
            appWidgetManager.updateAppWidget(appWidgetId, updatedViews);
        }

        if (intent.getAction().equals(REFRESH_DATA_FETCHED)) {
            logger.d("TMGWidgetProvider : data fetched refresh");
            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            RemoteViews updatedViews = updateWidgetListView(context, appWidgetId);
            ComponentName widget = new ComponentName(context, TMGWidgetProvider.class);
            int[] ids = appWidgetManager.getAppWidgetIds(widget);
            // Reloads the list of every instance of this provider, not only appWidgetId, so all of
            // them pick up the refreshed stories; only appWidgetId gets its button back below.
            appWidgetManager.notifyAppWidgetViewDataChanged(ids, R.id.story_list);
            //hide progress bar
            updatedViews.setViewVisibility(R.id.progress, View.GONE);
            //show button
            updatedViews.setViewVisibility(R.id.refresh, View.VISIBLE);
            appWidgetManager.updateAppWidget(appWidgetId, updatedViews);
        }

        // Here the RemoteViews object carries only the showNext action. It is applied with
        // partiallyUpdateAppWidget, so the adapter and click wiring already on the widget stay; a
        // full updateAppWidget with this object would drop them.
        if (intent.getAction().equals(NEXT_ACTION)) {
            Util.createEasyTrackerEvent(context,
                                        "ui_action",
                                        context.getString(R.string.widget_viewed_action),
                                        context.getString(R.string.widget_navigation_label),
                                        null);
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            // With no section loaded there is nothing to page through, so a refresh fetch starts
            // instead and this tap does not move the list.
            Section temp = RemoteFetchService.section;
            if (temp == null) {
                Intent refreshIntent = new Intent(context, RemoteFetchService.class);
                refreshIntent.putExtra(REFRESH, true);
                refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                context.startService(refreshIntent);
            } else {
                remoteViews.showNext(R.id.story_list);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViews);
            }
        }

        // Mirrors NEXT_ACTION using showPrevious, including the fetch that starts when no section
        // is loaded.
        if (intent.getAction().equals(PREVIOUS_ACTION)) {
            Util.createEasyTrackerEvent(context,
                                        "ui_action",
                                        context.getString(R.string.widget_viewed_action),
                                        context.getString(R.string.widget_navigation_label),
                                        null);
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            Section temp = RemoteFetchService.section;
            if (temp == null) {
                Intent refreshIntent = new Intent(context, RemoteFetchService.class);
                refreshIntent.putExtra(REFRESH, true);
                refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                context.startService(refreshIntent);
            } else {
                remoteViews.showPrevious(R.id.story_list);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViews);
            }
        }

        // Opens the tapped story. The bundle's flags are checked in order: slideshow first, then
        // cartoon, otherwise an article.
        if (intent.getAction().equals(ITEM_CLICK_ACTION)) {
            logger.d("[onReceive] item clicked");
            Intent startApp; //need to handle the extras based on activity
            //needs to handle slideshow and matt cartoon
            if (extra.getBoolean("is_slideshow", false)) {
                logger.d("[onReceive] is slideShow");
                startApp = new Intent(context, SlideshowActivity.class);
            } else if (extra.getBoolean("is_matt_cartoon", false)) {
                startApp = MattCartoonSlideShowActivity.getStartIntent(context);
                logger.d("[onReceive] is matt cartoon");

            } else {
                logger.d("[onReceive] is story article");
                Class activity;
                // Users who have not done the article swipe onboarding get the onboarding
                // activity, and its display event is tracked once the intent is built.
                if (TMGApplication.getInstance().hasDoneArticleSwipeOnboarding()) {
                    activity = ArticleActivity.class;
                } else {
                    activity = OnboardingArticleActivity.class;
                }

                startApp = new Intent(context, activity);
                // Only the article branch passes the position and the headline list; the position
                // defaults to 0 when the bundle has none.
                startApp.putExtra("position", extra.getInt("position", 0));

                ArrayList<Headline> arrayListHeadline = extra.getParcelableArrayList("headlines_list");
                startApp.putParcelableArrayListExtra("headlines_list", arrayListHeadline);
                if (activity == OnboardingArticleActivity.class) OnboardingArticleActivity.createOnboardingDisplayedGAEvent();
            }

            // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context has no task to start
            // an activity in. CLEAR_TOP brings an existing instance of the activity in that task
            // to the front by finishing the activities above it.
            startApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startApp.putExtra("ad_content_url", "www.publisher.example/news/");
            // Set on every branch, slideshow and cartoon included; the value is null when the
            // bundle has no articleId.
            startApp.putExtra("article_id", extra.getString(ARTICLE_ID));
            startApp.putExtra("from_widget", true);

            context.startActivity(startApp);
        }
    }
}
