package uk.co.tellelio.android.parse.lib;

import android.content.Context;

import com.google.gson.Gson;
import com.parse.ParseConfig;

import uk.co.tellelio.android.util.TMGLog;
import uk.co.tellelio.android.util.Util;

/**
 * Typed values of a fetched Parse configuration, each with a fallback for a key the configuration
 * lacks or holds in another form.
 */
public class ParseConfigManager {

    private static final TMGLog logger = TMGLog.getLogger(ParseConfigManager.class);
    private static final String DEFAULTS_FOLDER = "parse/";

    private final ParseConfig parseConfig;
    private final Gson gson = new Gson();

    public ParseConfigManager(ParseConfig parseConfig, String appVersion, Environment environment) {
        this.parseConfig = parseConfig;
        logger.d("configuration for version " + appVersion + " in " + environment);
    }

    /**
     * The value under key (a JSON object, or a string holding one) as a type; without it, the
     * bundled default asset parse/defaultAssetName.
     */
    public <T> T getObject(String key, Class<T> type, String defaultAssetName, Context context) {
        Object value = parseConfig.get(key);
        if (value != null) {
            try {
                T object = gson.fromJson(value instanceof String ? (String) value : gson.toJson(value), type);
                if (object != null) {
                    return object;
                }
            } catch (RuntimeException e) {
                logger.e("[getObject] unreadable value for " + key, e);
            }
        }
        return gson.fromJson(Util.readFileFromAssets(DEFAULTS_FOLDER + defaultAssetName, context), type);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return parseConfig.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return parseConfig.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return parseConfig.getString(key, defaultValue);
    }
}
