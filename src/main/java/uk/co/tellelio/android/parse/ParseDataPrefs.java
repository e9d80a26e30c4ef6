package uk.co.tellelio.android.parse;

import android.content.Context;

import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.util.SecurePreferences;
import uk.co.tellelio.android.util.TMGLog;

/**
 * This class responsibility is to store/fetch Parse related data in SecurePreferences
 */
public class ParseDataPrefs {

    private static final TMGLog logger = TMGLog.getLogger(ParseDataPrefs.class);
    private static ParseDataPrefs instance;
    private final Context context = TMGApplication.getInstance();
    private SecurePreferences parseDataPrefs;
    private static final String PARSE_PREF_STORE = "parse_data";
    private static final String CONFIG_LAST_FETCHED_TIME = "configLastFetchedTime";

    private ParseDataPrefs() {
        parseDataPrefs = new SecurePreferences(context, PARSE_PREF_STORE, true);
    }

    public static ParseDataPrefs getInstance() {
        if (instance == null) {
            instance = new ParseDataPrefs();
        }
        return instance;
    }

    /**
     * configFetchedTime is used as to make calls to Parse Server only when there is not a PC
     * fetched in the currently passing period of configRefreshInterval
     */
    public long getConfigLastFetchedTime() {
        // Returns 0 when nothing was stored, which makes ParseConfigLoader treat the configuration
        // as due for a fetch.
        return parseDataPrefs.getLong(CONFIG_LAST_FETCHED_TIME, 0);
    }

    public void setConfigLastFetchedTime(long configLastFetchedTime) {
        // Milliseconds from System.currentTimeMillis. ParseConfigLoader compares this against the
        // current time.
        parseDataPrefs.put(CONFIG_LAST_FETCHED_TIME, configLastFetchedTime);
    }
}
