package uk.co.tellelio.android.parse.configuration;

import uk.co.tellelio.android.parse.lib.ParseConfigManager;

/**
 * Length of the first free trial, in days.
 */
public class FreeTrialConfiguration {

    private static final String KEY = "firstTrialPeriod";
    private static final int DEFAULT = 14;

    private final int value;

    /**
     * The bundled default, used until a configuration has been fetched.
     */
    public FreeTrialConfiguration() {
        value = DEFAULT;
    }

    public FreeTrialConfiguration(ParseConfigManager parseConfigManager) {
        value = parseConfigManager.getInt(KEY, DEFAULT);
    }

    public int getFirstTrialPeriod() {
        return value;
    }
}
