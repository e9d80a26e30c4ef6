package uk.co.tellelio.android.parse.configuration;

import uk.co.tellelio.android.parse.lib.ParseConfigManager;

/**
 * Whether fractional banner ads go between the headlines of a section.
 */
public class AdsConfiguration {

    private static final String KEY = "fractionalAdsActive";
    private static final boolean DEFAULT = false;

    private final boolean value;

    /**
     * The bundled default, used until a configuration has been fetched.
     */
    public AdsConfiguration() {
        value = DEFAULT;
    }

    public AdsConfiguration(ParseConfigManager parseConfigManager) {
        value = parseConfigManager.getBoolean(KEY, DEFAULT);
    }

    public boolean isFractionalAdsActive() {
        return value;
    }
}
