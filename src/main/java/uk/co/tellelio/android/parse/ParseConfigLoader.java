/*
 * Decides whether to fetch a fresh Parse config and applies it to TMGParseConfigurationManager. A
 * fetch runs only when more than the refresh interval has passed since the last successful one,
 * using the time stored in ParseDataPrefs. Otherwise, or when the background fetch fails, the
 * config Parse already holds is applied, but only if nothing has been configured yet.
 */
package uk.co.tellelio.android.parse;

import com.parse.ConfigCallback;
import com.parse.ParseConfig;
import com.parse.ParseException;

import uk.co.tellelio.android.util.TMGLog;

public class ParseConfigLoader {
    private static final TMGLog logger = TMGLog.getLogger(ParseConfigLoader.class);

    // 1 hour
    private final static long configRefreshInterval = 1000 * 60 * 60;

    public static void loadAndSetupConfiguration(){
        logger.d("Initializing new ParseConfig fetch process");
        long currentTime = System.currentTimeMillis();
        long lastFetchedTime = ParseDataPrefs.getInstance().getConfigLastFetchedTime();
        // The stored time defaults to 0, so the first launch always fetches; a failed fetch leaves
        // the time unchanged, so the next call tries again.
        if (currentTime - lastFetchedTime > configRefreshInterval) {
            ParseConfig.getInBackground(new ConfigCallback() {
                @Override
                public void done(ParseConfig parseConfig, ParseException e) {
                    if (e == null){
                        logger.d("New ParseConfig fetched");
                        ParseDataPrefs.getInstance().setConfigLastFetchedTime(System.currentTimeMillis());
                        setupNewConfiguration(parseConfig);
                    } else {
                        logger.d("No change in current configuration. Using the old one cached on the disk");
                        setupConfigurationIfNotConfigured();
                    }
                }
            });
        } else {
            logger.d("The time interval from the last successful fetch has not passed yet, not fetching");
            setupConfigurationIfNotConfigured();
        }
    }

    private static void setupConfigurationIfNotConfigured() {
        // isConfigured is false for the defaults-only instance that getInstance builds, so the
        // cached config can still replace those defaults; a null cached config leaves the defaults
        // in place.
        if (!TMGParseConfigurationManager.getInstance().isConfigured() &&
                ParseConfig.getCurrentConfig() != null) {
                // Populate the configuration from the config currently cached by Parse
                logger.d("Initialize with default parse config");
                setupNewConfiguration(ParseConfig.getCurrentConfig());
            }

        }

    private static void setupNewConfiguration(ParseConfig parseConfig) {
        logger.d("Setting up TMGParseConfigurationManager for parseConfig: "+parseConfig);
        TMGParseConfigurationManager.configure(parseConfig);
    }
}
