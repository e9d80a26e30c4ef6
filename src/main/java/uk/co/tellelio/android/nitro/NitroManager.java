/*
 * Single access point for the nitro request managers, Gson, the event bus, the profile and the
 * context, plus per-artist cartoon state kept in the application's secure preferences. init must
 * run once before getInstance is used, and getInstance returns null until then. For each artist it
 * keeps the newest cartoon's nitro image URL and its date. The crawler compares the URL with each
 * fetched section to decide whether to rebuild a gallery, and the headline checks report a cartoon
 * only while a URL is stored.
 */
package uk.co.tellelio.android.nitro;

import android.content.Context;

import com.google.gson.Gson;
import com.squareup.otto.Bus;

import java.util.Calendar;

import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.baobab.profiles.NitroProfile;
import uk.co.tellelio.android.nitro.request.NitroRequest;
import uk.co.tellelio.android.nitro.request.NitroRequestManager;
import uk.co.tellelio.android.nitro.request.NitroRequestQueueManager;
import uk.co.tellelio.android.nitro.request.identity.NitroIdentityRequestManager;

/**
 * Nitro Manager class.
 */
public class NitroManager {
    private static NitroManager INSTANCE;
    private static final String LATEST_MATT_CARTOON_IMAGE_URL = "latest_matt_cartoon_image_url";
    private static final String LATEST_ALEX_CARTOON_IMAGE_URL = "latest_alex_cartoon_image_url";
    private static final String LATEST_MATT_CARTOON_DATE = "latest_matt_cartoon_date";
    private static final String LATEST_ALEX_CARTOON_DATE = "latest_alex_cartoon_date";
    private NitroRequestManager nitroRequestManager;
    private NitroIdentityRequestManager nitroIdentityRequestManager;

    private NitroManager() {
        nitroRequestManager = new NitroRequestManager();
        nitroIdentityRequestManager = new NitroIdentityRequestManager();
    }

    /**
     * Throws on a second call, so the single instance and the request queue are set up only once.
     * The manager is created before the request queue is initialised.
     */
    public static void init(Context context) {
        if (INSTANCE != null) {
            throw new RuntimeException("NitroManager already initialized");
        }
        INSTANCE = new NitroManager();
        NitroRequestQueueManager.init(context);
    }

    public static NitroManager getInstance() {
        return INSTANCE;
    }

    public NitroRequestManager getNitroRequestManager() {
        return nitroRequestManager;
    }

    public NitroIdentityRequestManager getNitroIdentityRequestManager() {
        return nitroIdentityRequestManager;
    }

    public Gson getGson() {
        return NitroRequest.getGson();
    }

    public Bus getBus() {
        return TMGApplication.getInstance().getBus();
    }

    /**
     * True when a Matt image URL is stored. The crawler stores one when it meets the headline
     * matching the section's newest nitro URL.
     */
    public boolean showMattCartoonHeadline(){
        return getLatestMattCartoonNitroImageUrl() != null;
    }

    public boolean showAlexCartoonHeadline() {
        return getLatestAlexCartoonNitroImageUrl() != null;
    }

    public String getLatestMattCartoonNitroImageUrl() {
        return TMGApplication.getInstance().getSecurePreferences().getString(LATEST_MATT_CARTOON_IMAGE_URL, null);
    }

    public String getLatestAlexCartoonNitroImageUrl() {
        return TMGApplication.getInstance().getSecurePreferences().getString(LATEST_ALEX_CARTOON_IMAGE_URL, null);
    }

    public void setLatestMattCartoonNitroImageUrl(String url){
        TMGApplication.getInstance().getSecurePreferences().put(LATEST_MATT_CARTOON_IMAGE_URL, url);
    }

    public void setLatestAlexCartoonNitroImageUrl(String url){
        TMGApplication.getInstance().getSecurePreferences().put(LATEST_ALEX_CARTOON_IMAGE_URL, url);
    }

    public void setLatestMattCartoonDate(long date){
        TMGApplication.getInstance().getSecurePreferences().put(LATEST_MATT_CARTOON_DATE, date);
    }

    public void setLatestAlexCartoonDate(long date){
        TMGApplication.getInstance().getSecurePreferences().put(LATEST_ALEX_CARTOON_DATE, date);
    }

    /**
     * If no date has been stored, the current time is returned, so callers get a value even before
     * the first crawl. The default is worked out again on every call.
     */
    public long getLatestMattCartoonDate() {
        return TMGApplication.getInstance().getSecurePreferences().getLong(LATEST_MATT_CARTOON_DATE,
                Calendar.getInstance().getTimeInMillis());
    }

    public long getLatestAlexCartoonDate() {
        return TMGApplication.getInstance().getSecurePreferences().getLong(LATEST_ALEX_CARTOON_DATE,
                Calendar.getInstance().getTimeInMillis());
    }

    /**
     * Only the URL key is written, with null; the stored date stays as it is. The crawler service
     * calls this when the Matt gallery is missing from the cache, so the next URL comparison
     * forces a rebuild.
     */
    public void clearMattCartoonUserPreferences() {
        setLatestMattCartoonNitroImageUrl(null);
    }

    public void clearAlexCartoonUserPreferences() {
        setLatestAlexCartoonNitroImageUrl(null);
    }

    public NitroProfile getProfile() {
        return TMGApplication.getInstance().getProfile();
    }

    public Context getContext() {
        return TMGApplication.getInstance();
    }
}
