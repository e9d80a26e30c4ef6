package uk.co.tellelio.android.parse.configuration;

import uk.co.tellelio.android.parse.lib.ParseConfigManager;

/**
 * How many headlines a date-ordered section keeps.
 */
public class DateOrderedArticlesConfiguration {

    private static final String KEY = "dateOrderedArticlesLimit";
    private static final int DEFAULT = 30;

    private final int value;

    /**
     * The bundled default, used until a configuration has been fetched.
     */
    public DateOrderedArticlesConfiguration() {
        value = DEFAULT;
    }

    public DateOrderedArticlesConfiguration(ParseConfigManager parseConfigManager) {
        value = parseConfigManager.getInt(KEY, DEFAULT);
    }

    public int getArticlesLimit() {
        return value;
    }
}
