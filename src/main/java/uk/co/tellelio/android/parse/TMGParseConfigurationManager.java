/*
 * Holds the app's typed configuration objects as a replaceable singleton. configure builds a new
 * instance from a fetched ParseConfig, reading JSON-valued keys through ParseConfigManager, each
 * paired with a bundled asset file name. It then swaps the instance in and posts
 * RefreshSectionsAction on the application bus. If getInstance runs before any configure, it
 * builds an instance from hard-coded defaults, which reports isConfigured false so
 * ParseConfigLoader can still replace it.
 */
package uk.co.tellelio.android.parse;

import com.parse.ParseConfig;

import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.parse.configuration.AdsConfiguration;
import uk.co.tellelio.android.parse.configuration.BucketConfiguration;
import uk.co.tellelio.android.parse.configuration.CartoonConfiguration;
import uk.co.tellelio.android.parse.configuration.DateOrderedArticlesConfiguration;
import uk.co.tellelio.android.parse.configuration.FreeTrialConfiguration;
import uk.co.tellelio.android.parse.configuration.OoyalaConfiguration;
import uk.co.tellelio.android.parse.configuration.RequestConfiguration;
import uk.co.tellelio.android.parse.configuration.SectionConfiguration;
import uk.co.tellelio.android.parse.lib.Environment;
import uk.co.tellelio.android.parse.lib.ParseConfigManager;
import uk.co.tellelio.android.parse.model.Cartoons;
import uk.co.tellelio.android.parse.model.DefaultBucketList;
import uk.co.tellelio.android.parse.model.OverrideBucketList;
import uk.co.tellelio.android.parse.model.ParseMetaSection;
import uk.co.tellelio.android.ui.otto.RefreshSectionsAction;
import uk.co.tellelio.android.util.TMGLog;
import uk.co.tellelio.android.util.Util;

/**
 * Gives access to different TMG configurations Server value. Every different configuration
 * specialization have a separate class
 */
public class TMGParseConfigurationManager {
    private static final TMGLog logger = TMGLog.getLogger(TMGParseConfigurationManager.class);

    /**
     * Replaced wholesale by configure; callers that kept an earlier instance or one of its
     * configuration objects go on seeing the old values.
     */
    private static TMGParseConfigurationManager instance;

    private SectionConfiguration sectionConfiguration;
    private AdsConfiguration adsConfiguration;
    private RequestConfiguration requestConfiguration;
    private CartoonConfiguration cartoonConfiguration;
    private BucketConfiguration bucketConfiguration;
    private OoyalaConfiguration ooyalaConfiguration;
    private FreeTrialConfiguration freeTrialConfiguration;
    private DateOrderedArticlesConfiguration dateOrderedArticlesConfiguration;

    /**
     * Set only at the end of the ParseConfig constructor; the defaults constructor leaves it
     * false.
     */
    private boolean configured;

    private TMGParseConfigurationManager(ParseConfig parseConfig) {
        // The environment is fixed to PRODUCTION, and the app version is passed alongside the
        // config to ParseConfigManager.
        Environment environment = Environment.PRODUCTION;
        String versionNumber = Util.getApplicationVersionNo();
        ParseConfigManager parseConfigManager = new ParseConfigManager(parseConfig,
                versionNumber, environment);

        // Sections, Cartoons and the two bucket lists are read as whole objects and then wrapped;
        // the other configurations receive the ParseConfigManager and read their own values.
        ParseMetaSection parseMetaSections = parseConfigManager.getObject(
                "Sections",
                ParseMetaSection.class,
                "default_parse_meta_sections.json",
                TMGApplication.getInstance());

        sectionConfiguration = new SectionConfiguration(parseMetaSections);
        adsConfiguration = new AdsConfiguration(parseConfigManager);
        requestConfiguration = new RequestConfiguration(parseConfigManager);

        Cartoons cartoons = parseConfigManager.getObject(
                "Cartoons",
                Cartoons.class,
                "default_cartoon_section_ids.json",
                TMGApplication.getInstance());
        cartoonConfiguration = new CartoonConfiguration(cartoons);

        DefaultBucketList defaultBucketList = parseConfigManager.getObject(
                "defaultBucketList",
                DefaultBucketList.class,
                "default_default_bucket_list.json",
                TMGApplication.getInstance());

        OverrideBucketList overrideBucketList = parseConfigManager.getObject(
                "overrideBucketList",
                OverrideBucketList.class,
                "default_override_bucket_list.json",
                TMGApplication.getInstance());

        // Both bucket lists go into one BucketConfiguration, whose getBucketIds(sectionId) is what
        // the editorial-order processor uses to pick buckets.
        bucketConfiguration = new BucketConfiguration(defaultBucketList, overrideBucketList);

        ooyalaConfiguration = new OoyalaConfiguration(parseConfigManager);
        freeTrialConfiguration = new FreeTrialConfiguration(parseConfigManager);
        dateOrderedArticlesConfiguration = new DateOrderedArticlesConfiguration(parseConfigManager);

        // Set last, after every configuration object is built; if any constructor above throws,
        // configure never assigns the instance and the previous one stays in use.
        configured = true;
    }

    /**
     * Fallback used only by getInstance when no instance exists; every configuration comes from
     * its no-argument or static default form, and configured stays false.
     */
    private TMGParseConfigurationManager() {
        logger.w("loading default configurations");
        ParseMetaSection sectionConfiguration = ParseMetaSection.getDefaultSections();
        this.sectionConfiguration = new SectionConfiguration(sectionConfiguration);
        this.adsConfiguration = new AdsConfiguration();
        this.requestConfiguration = new RequestConfiguration();
        this.cartoonConfiguration = new CartoonConfiguration(Cartoons.getDefaultSections());
        this.bucketConfiguration = new BucketConfiguration(
                DefaultBucketList.getDefaultConfiguration(),
                OverrideBucketList.getDefaultConfiguration()
        );
        ooyalaConfiguration = new OoyalaConfiguration();
        freeTrialConfiguration = new FreeTrialConfiguration();
        dateOrderedArticlesConfiguration = new DateOrderedArticlesConfiguration();
    }

    /**
     * The bus event is posted after the swap, so subscribers that call getInstance while handling
     * it get the new configuration.
     */
    public static void configure(ParseConfig parseConfig) {
        instance = new TMGParseConfigurationManager(parseConfig);
        TMGApplication.getInstance().getBus().post(new RefreshSectionsAction());
    }

    /**
     * Lazily builds the defaults instance on first use; later configure calls replace it, so the
     * returned object can change between calls.
     */
    public static TMGParseConfigurationManager getInstance() {
        if (instance == null) {
            instance = new TMGParseConfigurationManager();
        }
        return instance;
    }

    /**
     * True only for an instance built from a ParseConfig.
     */
    public boolean isConfigured() {
        return configured;
    }

    public SectionConfiguration getSectionConfiguration() {
        return sectionConfiguration;
    }

    public AdsConfiguration getAdsConfiguration() {
        return adsConfiguration;
    }

    public RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public CartoonConfiguration getCartoonConfiguration() {
        return cartoonConfiguration;
    }

    public BucketConfiguration getBucketConfiguration() {
        return bucketConfiguration;
    }

    public OoyalaConfiguration getOoyalaConfiguration() {
        return ooyalaConfiguration;
    }

    public FreeTrialConfiguration getFreeTrialConfiguration() {
        return freeTrialConfiguration;
    }

    public DateOrderedArticlesConfiguration getDateOrderedArticlesConfiguration() {
        return dateOrderedArticlesConfiguration;
    }
}
