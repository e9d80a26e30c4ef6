package uk.co.tellelio.android.parse.configuration;

import uk.co.tellelio.android.parse.lib.ParseConfigManager;

/**
 * The app id and key the Nitro APIs ask for (headers app_id and app_key).
 */
public class RequestConfiguration {

    private static final String APP_ID_KEY = "nitroAppId";
    private static final String APP_KEY_KEY = "nitroAppKey";
    private static final String DEFAULT_APP_ID = "YOUR_NITRO_APP_ID";
    private static final String DEFAULT_APP_KEY = "YOUR_NITRO_APP_KEY";

    private final String nitroAppID;
    private final String nitroAppKey;

    /**
     * The bundled placeholders, used until a configuration has been fetched.
     */
    public RequestConfiguration() {
        nitroAppID = DEFAULT_APP_ID;
        nitroAppKey = DEFAULT_APP_KEY;
    }

    public RequestConfiguration(ParseConfigManager parseConfigManager) {
        nitroAppID = parseConfigManager.getString(APP_ID_KEY, DEFAULT_APP_ID);
        nitroAppKey = parseConfigManager.getString(APP_KEY_KEY, DEFAULT_APP_KEY);
    }

    public String getNitroAppID() {
        return nitroAppID;
    }

    public String getNitroAppKey() {
        return nitroAppKey;
    }
}
