/*
 * Fetches the top stories section, filters it down to headline and cartoon items, and stores it in
 * a static field that ListProvider reads. It then broadcasts an update to this app's package. Each
 * start records the widget id and the refresh flag, then requests the section through
 * NitroManager. The intermediate response is kept and used when the final response reports no
 * cache update or when the request fails. The broadcast action follows refresh, so the flag from
 * the latest start decides it.
 */
package uk.co.tellelio.android.ui.homescreen.widget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Iterator;

import uk.co.tellelio.android.model.Section;
import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.request.NitroSectionSuccessListener;
import uk.co.tellelio.android.parse.TMGParseConfigurationManager;
import uk.co.tellelio.android.services.PhoneBootCompleteReceiver;
import uk.co.tellelio.android.util.TMGLog;

public class RemoteFetchService extends Service {

    private static final String REFRESH = "refresh";
    /**
     * Stays null until the first handleResponse; afterwards each handleResponse replaces it.
     */
    public static Section section;
    private Section intermResponse;
    /**
     * A start without the extra keeps the id from an earlier start.
     */
    private int appWidgetId;
    private boolean refresh;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
            appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // Only the presence of the extra counts. Each start sets refresh for its own fetch.
        if (intent.hasExtra(REFRESH)) {
            refresh = true;
        } else {
            refresh = false;
        }
        fetchDataFromServer();
        // A restarted service gets the last intent redelivered, so intent is not null on restart.
        return Service.START_REDELIVER_INTENT;
    }


    private void fetchDataFromServer() {
        // The widget always shows the top stories section named by the configuration.
        String sectionID = TMGParseConfigurationManager.getInstance().getSectionConfiguration().getTopStoriesSectionId();
        NitroManager.getInstance().getNitroRequestManager().getSection(createSectionSuccessListener(), createSectionErrorListener(), sectionID, true, this);
    }

    protected NitroSectionSuccessListener<Section> createSectionSuccessListener() {
        return new NitroSectionSuccessListener<Section>() {

            @Override
            public void onIntermediateResponse(final Section response) {
                // Keep the intermediate response, it is used when the final one is unchanged
                intermResponse = response;
            }

            @Override
            public void onFinalResponse(final Section response, final boolean cacheUpdated) {
                if (cacheUpdated) {
                    handleResponse(response);
                } else {
                    // Nothing changed, so reuse the intermediate response
                    handleResponse(intermResponse);
                }
                // When the boot flag is true, the service is not stopped here and keeps running
                // after the final response.
                if (!PhoneBootCompleteReceiver.wasPhoneBootSucessful) {
                    RemoteFetchService.this.stopSelf();
                    PhoneBootCompleteReceiver.wasPhoneBootSucessful = false;
                }
            }
        };
    }

    private void handleResponse(Section sectionResponse) {
        TMGLog.getLogger(getClass()).d("FETCH SECTION" + sectionResponse.toString());
        // The static field points at this object before filtering, so the removal below happens on
        // the list that ListProvider will read.
        section = sectionResponse;
        Iterator<Headline> pointer = section.getHeadlines().iterator();
        while (pointer.hasNext()) {
            Headline art = pointer.next();
            // Example: an item that is neither isHeadline nor isMattCartoon is removed in place
            // through the iterator.
            if (!art.isHeadline() && !art.isMattCartoon()) {
                pointer.remove();
            }
        }

        populateWidget(section);
    }

    protected Response.ErrorListener createSectionErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                TMGLog.getLogger(getClass()).d("FETCH SECTION FAILED" +error.getMessage());
                // Without an intermediate result, nothing is broadcast and section keeps its
                // previous value; the service stops either way.
                if (intermResponse != null) {
                    handleResponse(intermResponse);
                }
                RemoteFetchService.this.stopSelf();

            }
        };
    }

    protected void populateWidget(Section section) {
        Intent widgetUpdateIntent = new Intent();
        // The fetch is asynchronous, so a later start may already have changed refresh when this
        // runs.
        if (refresh) {
            widgetUpdateIntent.setAction("com.telegraph.REFRESH_DATA_FETCHED");
        } else {
            widgetUpdateIntent.setAction("com.telegraph.DATA_FETCHED");
        }
        widgetUpdateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Limits the broadcast to receivers in this app's package.
        widgetUpdateIntent.setPackage(getPackageName());
        this.sendBroadcast(widgetUpdateIntent);
    }
}
