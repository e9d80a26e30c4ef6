/*
 * Builds the rows of a home screen widget list from the section that RemoteFetchService stores in
 * its static field. That field is read when the factory is built and again on each
 * onDataSetChanged. Each row gets labels, an age text, a synchronously downloaded thumbnail, a
 * type icon or the cartoon layout, and a fill-in intent carrying the article data for clicks.
 * While no section is stored the list has no rows. A row requested then starts RemoteFetchService
 * with the refresh extra instead of being filled.
 */
package uk.co.tellelio.android.ui.homescreen.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.images.HeadlineThumbnailImageView;
import uk.co.tellelio.android.model.Section;
import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.util.TMGLog;
import uk.co.tellelio.android.util.UIUtils;
import uk.co.tellelio.android.util.Util;

/**
 * Populates the rows of the home screen widget list from the section
 * fetched by RemoteFetchService.
 *
 */
public class ListProvider implements RemoteViewsService.RemoteViewsFactory {

    private static final TMGLog logger = TMGLog.getLogger(ListProvider.class);

    /**
     * Key of the nested Bundle in each fill-in intent; whoever handles the click must unwrap it to
     * reach articleId, position and the other extras.
     */
    public static final String DATA_BUNDLE_EXTRA = "BUNDLE_EXTRA";

    private Section section;
    private Context context;
    public HeadlineThumbnailImageView thumbnail;
    /**
     * Scratch state for the row being built, overwritten on each getViewAt call before being
     * copied into that row's extras.
     */
    private int selectedPosition;
    private boolean isSlideShow;
    private boolean isMattCartoon;
    /**
     * Set to INVALID_APPWIDGET_ID when the creating intent lacks the extra. The id is passed on to
     * RemoteFetchService and into each click bundle.
     */
    private int appWidgetId;
    private String imageUrl;

    public ListProvider(Context context, Intent intent) {
        this.context = context;
        this.appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // May still be null if no fetch has finished yet.
        section = RemoteFetchService.section;
    }

    @Override
    public int getCount() {
        return section != null ? section.getHeadlines().size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so after a refresh that reorders headlines the same id refers to
        // a different headline.
        return position;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Null lets the host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
         // Rereads the static field, which RemoteFetchService.handleResponse replaces after each
         // fetch.
         section = RemoteFetchService.section;
    }

    /*
     * Similar to getView of Adapter where instead of View
     * we return RemoteViews
     */
    @SuppressWarnings("deprecation")
    @Override
    public RemoteViews getViewAt(int position) {
        logger.d("[getViewAt] position = " + position);

        // We construct a remote views item based on our widget item xml file, and set the
        // text based on the position.
        final RemoteViews remoteView;
        remoteView = new RemoteViews(context.getPackageName(),
                R.layout.headline_widget_list_item);
        if (section == null) {
            // The returned row keeps the layout's default contents, since nothing is set on it in
            // this branch.
            fetchData();
        } else {
            // Indexes the list directly, so position must be below getCount().
            final Headline headline = section.getHeadlines().get(position);

            // reset defaults for each row
            isSlideShow = false;
            // Without this reset, a flag from an earlier row would carry into this row's click
            // extras.
            isMattCartoon = false;
            selectedPosition = position;

            remoteView.setTextViewText(R.id.section_label, headline.getSectionName());
            // toDays truncates: a headline 23 hours old gives 0 days and a relative span string,
            // while one 25 hours old gives 1 and a formatted date.
            long timeAgoMiliSecond = Calendar.getInstance().getTimeInMillis() - headline.getPublishDate();
            int timeAgoDays = (int) TimeUnit.MILLISECONDS.toDays(timeAgoMiliSecond);
            if (timeAgoDays >= 1) {
                String updateTimeLabel = UIUtils.getHeadlineFormattedDate(headline.getPublishDate());
                remoteView.setTextViewText(R.id.update_time_label, updateTimeLabel);
            } else {
                CharSequence updateTimeLabel = DateUtils.getRelativeTimeSpanString(headline.getPublishDate(),
                        System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL);
                remoteView.setTextViewText(R.id.update_time_label, updateTimeLabel);
            }

            remoteView.setTextViewText(R.id.headline_label, headline.getSummaryHeadline());

            // get image
            imageUrl = headline.getThumbnailURL();
            // Tries the large thumbnail URL, then the original URL, then the placeholder drawable.
            // Every download blocks the thread running getViewAt.
            if (!TextUtils.isEmpty(imageUrl)) {
                final String imageLarge = Util.buildLargeThumbnailURL(imageUrl);
                if (getImageBitmap(imageLarge) != null) {
                    remoteView.setImageViewBitmap(R.id.image, getImageBitmap(imageLarge));
                } else {
                    Bitmap original = getImageBitmap(imageUrl);
                    if (original != null) {
                        remoteView.setImageViewBitmap(R.id.image, original);
                    } else {
                        remoteView.setImageViewResource(R.id.image, R.drawable.article_view_loading_image_placeholder);
                    }
                }

            } else {
                remoteView.setImageViewResource(R.id.image, R.drawable.article_view_loading_image_placeholder);
            }
            // Each call builds a fresh RemoteViews from the layout, so only the visibilities set
            // here override the layout defaults.
            remoteView.setViewVisibility(R.id.mattCartoonImage, View.GONE);
            remoteView.setTextViewText(R.id.abstract_label, headline.getSummaryAbstract());

            // resource for image view
            if (headline.isSlideshow()) {
                // The checks run in this order, so a headline reporting both slideshow and video
                // shows the gallery icon and is flagged only as a slideshow.
                logger.d("[getViewAt] is slideShow " + headline.getTmgId());
                remoteView.setImageViewResource(R.id.articleTypeIcon, R.drawable.tmg_galery_icon);
                isSlideShow = true;
                remoteView.setViewVisibility(R.id.articleTypeIcon, View.VISIBLE);
            } else if (headline.isVideoStory()) {
                logger.d("[getViewAt] is video story " + headline.getTmgId());
                remoteView.setImageViewResource(R.id.articleTypeIcon, R.drawable.tmg_video_icon);
                remoteView.setViewVisibility(R.id.articleTypeIcon, View.VISIBLE);
            } else if (headline.isMattCartoon()) {
                logger.d("[getViewAt] is matt cartoon " + headline.getTmgId());
                // Cartoon rows hide the thumbnail, headline, abstract and icon and show
                // mattCartoonImage, which gets its own click intent below.
                remoteView.setViewVisibility(R.id.articleTypeIcon, View.GONE);
                remoteView.setViewVisibility(R.id.image, View.GONE);
                remoteView.setViewVisibility(R.id.headline_label, View.GONE);
                remoteView.setViewVisibility(R.id.mattCartoonImage, View.VISIBLE);
                remoteView.setViewVisibility(R.id.abstract_label, View.GONE);
                isMattCartoon = true;
            } else {
                logger.d("[getViewAt] is story " + headline.getTmgId());
                remoteView.setViewVisibility(R.id.articleTypeIcon, View.GONE);
            }
            // prepare data to display gallery page
            Object[] returnedObjects = section.getFilteredArticlesData(selectedPosition);
            // Slot 0 is cast to the headline list and slot 1 to an Integer; any other array layout
            // throws ClassCastException here.
            ArrayList<Headline> filteredHeadlinesList = (ArrayList<Headline>) returnedObjects[0];
            int modifiedPosition = (Integer) returnedObjects[1];

            /*
             * Set the data for the PendingIntent
             * which will be sent to the AppWidget provider and then fillIn in itemclick
             * */
            Intent fillInIntent = new Intent();
            Bundle extras = new Bundle();
            extras.putString("articleId", headline.getTmgId());
            extras.putBoolean("is_slideshow", isSlideShow);
            extras.putBoolean("is_matt_cartoon", isMattCartoon);
            extras.putInt("position", modifiedPosition);
            extras.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // The whole filtered list is parcelled into every row's intent.
            extras.putParcelableArrayList("headlines_list", filteredHeadlinesList);
            fillInIntent.putExtra(DATA_BUNDLE_EXTRA, extras);
            // Only the image, cartoon image and abstract get the fill-in intent. It takes effect
            // only when a pending intent template is set on the list.
            remoteView.setOnClickFillInIntent(R.id.image, fillInIntent);
            remoteView.setOnClickFillInIntent(R.id.mattCartoonImage, fillInIntent);
            remoteView.setOnClickFillInIntent(R.id.abstract_label, fillInIntent);
        }
        return remoteView;
    }

    // download image
    private Bitmap getImageBitmap(String url) {
        // Returns null when decoding fails or on any exception, including a malformed URL or a
        // network error, which is swallowed.
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {}
        return bm;
    }

    @Override
    public void onDestroy() {
        // In onDestroy() you should tear down anything that was setup for your data source,
        // eg. cursors, connections, etc.

    }

    /**
     * RemoteFetchService checks only that the refresh extra is present, so its broadcast uses
     * REFRESH_DATA_FETCHED.
     */
    private void fetchData() {
        Intent intent = new Intent(context, RemoteFetchService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.putExtra("refresh", true);
        context.startService(intent);
    }
}
