package uk.co.tellelio.android.parse.configuration;

import uk.co.tellelio.android.parse.lib.ParseConfigManager;

/**
 * The Ooyala player's provider code.
 */
public class OoyalaConfiguration {

    private static final String KEY = "ooyalaPCode";
    private static final String DEFAULT = "";

    private final String value;

    /**
     * The bundled default, used until a configuration has been fetched.
     */
    public OoyalaConfiguration() {
        value = DEFAULT;
    }

    public OoyalaConfiguration(ParseConfigManager parseConfigManager) {
        value = parseConfigManager.getString(KEY, DEFAULT);
    }

    public String getpCode() {
        return value;
    }
}
