/*
 * Runs each time the background-updates alarm fires. It first logs an analytics event that names
 * the configured interval. It then requests the top-stories section and every configured
 * sub-section through the Nitro request manager. The requests are started without waiting for them
 * to finish, and each one gets its own pair of listeners. Those listeners only log the outcome:
 * whether the server sent a new version, whether the response was already cached, or that the
 * request failed.
 */
package uk.co.tellelio.android.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.model.Section;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.request.NitroSectionSuccessListener;
import uk.co.tellelio.android.parse.TMGParseConfigurationManager;
import uk.co.tellelio.android.parse.configuration.SectionConfiguration;
import uk.co.tellelio.android.parse.model.ParseSubSection;
import uk.co.tellelio.android.util.TMGLog;
import uk.co.tellelio.android.util.Util;

public class BackgroundUpdatesService extends IntentService {

    private static final String SERVICE_NAME = BackgroundUpdatesService.class.getSimpleName();
    /**
     * Used as both the data URI and the action of the start intent, which gives that intent a
     * fixed identity.
     */
    private static final String ALARM_ID = "TPG_UPDATE_ALARM_11041024";
    private static final TMGLog logger = TMGLog.getLogger(BackgroundUpdatesService.class);


    public BackgroundUpdatesService() {
        super(SERVICE_NAME);
    }

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, BackgroundUpdatesService.class);
        // Intent matching for PendingIntents compares action, data, type, component and categories
        // but not extras. A constant custom URI keeps the scheduler's set and cancel calls
        // matching the same intent.
        intent.setData(Uri.parse("custom://" + ALARM_ID));
        intent.setAction(ALARM_ID);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences defaultSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Same key and default as the scheduler; both 0 and 1 fall to the one-hour label below.
        int backgroundSetting = defaultSharedPrefs.getInt("backgroud_updates_settings", 0);
        // Settings above 1 fill the label with the hour count, e.g. 6 formats the label with "6".
        if (backgroundSetting > 1 ) {
            Util.createEasyTrackerEvent(this, "ui_action"
                    , getString(R.string.background_updates_action)
                    , getString(R.string.background_updates_label, String.valueOf(backgroundSetting)), null);
        } else {
            Util.createEasyTrackerEvent(this, "ui_action"
                    , getString(R.string.background_updates_action)
                    , getString(R.string.background_updates_label_one_hour), null);
        }

        // Top stories are requested first, with the id and editorial-order flag taken from the
        // section configuration.
        SectionConfiguration sectionConfiguration = TMGParseConfigurationManager.getInstance().getSectionConfiguration();
        NitroManager.getInstance().getNitroRequestManager().getSection(createSubSectionSuccessListener(),
                createSubSectionErrorListener(),
                sectionConfiguration.getTopStoriesSectionId(),
                sectionConfiguration.isUseEditorialOrderForTopStories(),
                this);

        // Each sub-section is requested in list order using its own id and flag; an empty list
        // leaves only the top-stories request.
        List<ParseSubSection> subSections = sectionConfiguration.getSubSections();
        for (ParseSubSection subSection : subSections) {
            NitroManager.getInstance().getNitroRequestManager().getSection(createSubSectionSuccessListener(),
                    createSubSectionErrorListener(), subSection.getTmgId(), subSection.isUseEditorialOrder(), this);
        }
    }

    protected NitroSectionSuccessListener<Section> createSubSectionSuccessListener() {
        return new NitroSectionSuccessListener<Section>() {
            @Override
            public void onIntermediateResponse(Section response) {
            }

            @Override
            public void onFinalResponse(Section response, boolean modified) {
                // modified false is logged as the response already being in the cache.
                if (modified) {
                    logger.d("fetch section success(new version from server): " + response);
                } else {
                    logger.d("fetch section success(already in cache): " + response);
                }
            }
        };
    }

    protected Response.ErrorListener createSubSectionErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; they are not retried.
                logger.e("fetch section failed", error);
            }
        };
    }
}
