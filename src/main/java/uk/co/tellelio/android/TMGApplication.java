package uk.co.tellelio.android;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import com.amazon.insights.AmazonInsights;
import com.google.gson.Gson;
import com.parse.Parse;
import com.squareup.otto.Bus;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import uk.co.tellelio.android.baobab.TMGRequestManager;
import uk.co.tellelio.android.baobab.TMGRequestQueueManager;
import uk.co.tellelio.android.baobab.profiles.NitroProfile;
import uk.co.tellelio.android.baobab.profiles.ProfileType;
import uk.co.tellelio.android.billing.util.Purchase;
import uk.co.tellelio.android.images.cache.ImageCacheManager;
import uk.co.tellelio.android.nitro.NitroConstants;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.request.NitroRequest;
import uk.co.tellelio.android.nitro.request.NitroRequestQueueManager;
import uk.co.tellelio.android.nitro.request.identity.CheckIn;
import uk.co.tellelio.android.nitro.request.identity.CheckInListener;
import uk.co.tellelio.android.parse.ParseConfigLoader;
import uk.co.tellelio.android.parse.TMGParseConfigurationManager;
import uk.co.tellelio.android.util.SecurePreferences;
import uk.co.tellelio.android.util.SubscriptionName;
import uk.co.tellelio.android.util.TMGLog;
import uk.co.tellelio.android.util.Util;

/**
 * The application of the older app generation: starts its services (crash handler, Parse, Nitro,
 * request queues, image cache, configuration) and keeps its state: server profile, subscription
 * and trial, stored credentials and purchase, check-in, fonts, and the counters of the onboarding,
 * review and add-to-My-Stories rows.
 */
public class TMGApplication extends Application {

    private static final TMGLog logger = TMGLog.getLogger(TMGApplication.class);

    private static final String PARSE_APPLICATION_ID = "YOUR_PARSE_APPLICATION_ID";
    private static final String PARSE_CLIENT_KEY = "YOUR_PARSE_CLIENT_KEY";
    private static final String SECURE_PREFERENCES_STORE = "tmg_secure_data";
    private static final String ARTICLE_TEMPLATE_ASSET = "article_template.html";
    private static final int IMAGE_CACHE_SIZE_BYTES = 8 * 1024 * 1024;
    private static final long CHECK_IN_PERIOD_MILLIS = TimeUnit.HOURS.toMillis(24);
    private static final int MAX_ATTEMPTS_TO_MIGRATE_TO_NITRO_IDENTITY = 3;
    private static final int REVIEW_HEADLINE_TOP_STORIES_VISITS = 5;
    private static final int ADD_TO_MY_STORIES_SECTION_VISITS = 3;

    // Default shared preferences (settings screens use the same store)
    private static final String PROFILE = "nitro_profile";
    private static final String MOCK_SERVER_URL = "mock_server_url";
    private static final String FONT_SIZE = "TMG_FONT_SIZE";
    private static final String AB_HEADLINE_TYPE = "ab_headline_type";
    private static final String APPLICATION_VERSION_NO = "application_version_no";
    private static final String SUBSCRIPTION_STATE = "subscription_state";
    private static final String PREVIOUS_SUBSCRIPTION_STATE = "previous_subscription_state";
    private static final String SUBSCRIPTION_NAME = "subscription_name";
    private static final String START_TRIAL_DATE = "start_trial_date";
    private static final String TRIAL_PERIOD_DAYS = "trial_period_days";
    private static final String EXTENDED_TRIAL = "extended_trial";
    private static final String EXTEND_TRIAL_SHOWN_ON_DAY = "extend_trial_shown_on_day";
    private static final String PERIODIC_CHECK_IN_TIME_STAMP = "periodic_check_in_time_stamp";
    private static final String TOP_STORIES_VISITS = "top_stories_visits";
    private static final String LATER_BUTTON_PRESSED_DATE = "later_button_pressed_date";
    private static final String ARTICLE_SWIPE_ONBOARDING_DONE = "article_swipe_onboarding_done";
    private static final String REVIEW_HEADLINE_CONSUMMATED = "review_headline_consummated";
    private static final String SECTION_VISITS_PREFIX = "section_visits_";
    private static final String ADD_TO_MY_STORIES_CONSUMMATED_PREFIX = "add_to_my_stories_consummated_";
    private static final String MY_NEWS_SECTIONS = "MY_NEWS_SECTIONS";

    // Secure preferences
    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";
    private static final String TS_NUMBER = "ts_number";
    private static final String POST_CODE = "post_code";
    private static final String REFRESH_TOKEN = "refresh_token";
    private static final String PURCHASE_DATA = "purchase_data";
    private static final String PURCHASE_SIGNATURE = "purchase_signature";

    private static TMGApplication instance;

    private Bus bus;
    private SharedPreferences preferences;
    private SecurePreferences securePreferences;
    private NitroProfile profile;
    private TMGRequestManager requestManager;
    private AmazonInsights amazonInsights;
    private Typeface regularFont;
    private Typeface semiboldFont;
    private Typeface lightFont;
    private Typeface italicFont;

    public TMGApplication() {
    }

    public static TMGApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Util.startCrashlytics(this);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        bus = new Bus();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        securePreferences = new SecurePreferences(this, SECURE_PREFERENCES_STORE, true);
        profile = createProfile(ProfileType.valueOf(preferences.getString(PROFILE, ProfileType.PRODUCTION.name())));
        amazonInsights = AmazonInsights.newInstance(this);

        // Parse and Nitro are set up once per process; a host that creates the application again
        // in the same process (Robolectric, once per test) gets new queues on the new application.
        if (NitroManager.getInstance() == null) {
            // Parse keeps the server of the profile the app started with.
            Parse.initialize(new Parse.Configuration.Builder(this)
                    .applicationId(PARSE_APPLICATION_ID)
                    .clientKey(PARSE_CLIENT_KEY)
                    .server(profile.getParseServerURL())
                    .build());
            NitroManager.init(this);
        } else {
            NitroRequestQueueManager.init(this);
        }
        TMGRequestQueueManager.init(this);
        ImageCacheManager.getInstance().init(IMAGE_CACHE_SIZE_BYTES);
        requestManager = new TMGRequestManager();
        ParseConfigLoader.loadAndSetupConfiguration();
    }

    public Bus getBus() {
        return bus;
    }

    public Gson getGson() {
        return NitroRequest.getGson();
    }

    public TMGRequestManager getRequestManager() {
        return requestManager;
    }

    public SecurePreferences getSecurePreferences() {
        return securePreferences;
    }

    public AmazonInsights getAmazonInsightsInstance() {
        return amazonInsights;
    }

    // Server profile

    public NitroProfile getProfile() {
        return profile;
    }

    /**
     * Switches the app's calls to another server environment (Parse at the next start); MOCK goes
     * to the address in the default preference mock_server_url.
     */
    public void updateProfile(ProfileType profileType) {
        preferences.edit().putString(PROFILE, profileType.name()).apply();
        profile = createProfile(profileType);
    }

    private NitroProfile createProfile(ProfileType profileType) {
        return new NitroProfile(profileType, preferences.getString(MOCK_SERVER_URL, null));
    }

    // Fonts and article presentation

    public Typeface getRegularFont() {
        if (regularFont == null) {
            regularFont = Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Regular.ttf");
        }
        return regularFont;
    }

    public Typeface getSemiboldFont() {
        if (semiboldFont == null) {
            semiboldFont = Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Semibold.ttf");
        }
        return semiboldFont;
    }

    public Typeface getLightFont() {
        if (lightFont == null) {
            lightFont = Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Light.ttf");
        }
        return lightFont;
    }

    public Typeface getItalicFont() {
        if (italicFont == null) {
            italicFont = Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Italic.ttf");
        }
        return italicFont;
    }

    /**
     * "Small", "Medium" or "Large"; Small until the reader picks another.
     */
    public String getFontSize() {
        return preferences.getString(FONT_SIZE, "Small");
    }

    public void setFontSize(String fontSize) {
        preferences.edit().putString(FONT_SIZE, fontSize).apply();
    }

    /**
     * The headline design of a running A/B test ("OLD", "NEW" or "NEW_WITH_LABEL"); null when none
     * runs.
     */
    public String getABHeadlineType() {
        return preferences.getString(AB_HEADLINE_TYPE, null);
    }

    /**
     * The article body in the app's HTML page, which lays it out and tells the screen through
     * bridgeObject when it has loaded.
     */
    public String getHTMLFormattedArticle(String body, String mainImagesJsonArray) {
        return Util.readFileFromAssets(ARTICLE_TEMPLATE_ASSET, this)
                .replace("%MAIN_IMAGES%", mainImagesJsonArray)
                .replace("%BODY%", body);
    }

    /**
     * The version the app had at its previous start; "" on the first start.
     */
    public String getCurrentApplicationVersionNo() {
        return preferences.getString(APPLICATION_VERSION_NO, "");
    }

    public void setCurrentApplicationVersionNo(String versionNo) {
        preferences.edit().putString(APPLICATION_VERSION_NO, versionNo).apply();
    }

    // Subscription: -1 unknown, 0 fresh install, 1 free trial, 3 trial ended, 4 subscribed,
    // 5 subscription ended

    public int getSubscriptionState() {
        return preferences.getInt(SUBSCRIPTION_STATE, -1);
    }

    public void setSubscriptionState(int subscriptionState) {
        preferences.edit().putInt(SUBSCRIPTION_STATE, subscriptionState).apply();
    }

    public void setPreviousSubscriptionState(int subscriptionState) {
        preferences.edit().putInt(PREVIOUS_SUBSCRIPTION_STATE, subscriptionState).apply();
    }

    /**
     * Null while the user has no subscription.
     */
    public SubscriptionName getSubscriptionName() {
        String name = preferences.getString(SUBSCRIPTION_NAME, null);
        return name == null ? null : SubscriptionName.valueOf(name);
    }

    public void setSubscriptionName(SubscriptionName subscriptionName) {
        preferences.edit().putString(SUBSCRIPTION_NAME, subscriptionName == null ? null : subscriptionName.name()).apply();
    }

    // Free trial: one first period, which can be extended once by the same length

    /**
     * Starts the first trial period from the server's date; the state becomes 1 when the reader
     * confirms the trial.
     */
    public void startTrial() {
        preferences.edit()
                .putLong(START_TRIAL_DATE, NitroManager.getInstance().getNitroRequestManager().getServerDate())
                .putInt(TRIAL_PERIOD_DAYS, getFirstTrialPeriod())
                .apply();
    }

    public long getStartTrialDate() {
        return preferences.getLong(START_TRIAL_DATE, 0);
    }

    public int getTrialPeriodDaysNo() {
        return preferences.getInt(TRIAL_PERIOD_DAYS, getFirstTrialPeriod());
    }

    public int getTotalTrialPeriodDaysNo() {
        return 2 * getFirstTrialPeriod();
    }

    public boolean hasExtendedTrial() {
        return preferences.getBoolean(EXTENDED_TRIAL, false);
    }

    public int getExtendTrialShownOnDay() {
        return preferences.getInt(EXTEND_TRIAL_SHOWN_ON_DAY, 0);
    }

    public void setExtendTrialShownOnDay(int noOfDaysRemaining) {
        preferences.edit().putInt(EXTEND_TRIAL_SHOWN_ON_DAY, noOfDaysRemaining).apply();
    }

    /**
     * Lengthens the running trial (noOfDaysRemaining days left) by one more first period.
     */
    public void extendTrial(int noOfDaysRemaining) {
        logger.i("[extendTrial] days remaining " + noOfDaysRemaining);
        preferences.edit()
                .putInt(TRIAL_PERIOD_DAYS, getTotalTrialPeriodDaysNo())
                .putBoolean(EXTENDED_TRIAL, true)
                .apply();
    }

    /**
     * After the trial has ended: a new trial period from serverDate, the one extension.
     */
    public void trialEndedWithExtendActivity(long serverDate) {
        preferences.edit()
                .putLong(START_TRIAL_DATE, serverDate)
                .putInt(TRIAL_PERIOD_DAYS, getFirstTrialPeriod())
                .putBoolean(EXTENDED_TRIAL, true)
                .apply();
        setSubscriptionState(1);
    }

    /**
     * True once the trial can no longer be extended.
     */
    public boolean isFreeTrialEnded() {
        return hasExtendedTrial();
    }

    private int getFirstTrialPeriod() {
        return TMGParseConfigurationManager.getInstance().getFreeTrialConfiguration().getFirstTrialPeriod();
    }

    // Nitro identity: stored credentials, refresh token and periodic check-in

    public String getUsername() {
        return securePreferences.getString(USERNAME, null);
    }

    public void setUsername(String username) {
        securePreferences.put(USERNAME, username);
    }

    public String getPassword() {
        return securePreferences.getString(PASSWORD, null);
    }

    public void setPassword(String password) {
        securePreferences.put(PASSWORD, password);
    }

    public String getTsNumber() {
        return securePreferences.getString(TS_NUMBER, null);
    }

    public void setTsNumber(String tsNumber) {
        securePreferences.put(TS_NUMBER, tsNumber);
    }

    public String getPostCode() {
        return securePreferences.getString(POST_CODE, null);
    }

    public void setPostCode(String postCode) {
        securePreferences.put(POST_CODE, postCode);
    }

    public void setRefreshToken(String refreshToken) {
        securePreferences.put(REFRESH_TOKEN, refreshToken);
    }

    /**
     * Forgets the stored credentials, the refresh token and the subscription name; the
     * subscription state goes back to the one the user had before logging in.
     */
    public void logout() {
        setSubscriptionState(preferences.getInt(PREVIOUS_SUBSCRIPTION_STATE, 0));
        setUsername(null);
        setPassword(null);
        setTsNumber(null);
        setPostCode(null);
        setRefreshToken(null);
        setSubscriptionName(null);
    }

    public void setPeriodicCheckInTimeStamp(long timeStamp) {
        preferences.edit().putLong(PERIODIC_CHECK_IN_TIME_STAMP, timeStamp).apply();
    }

    /**
     * True when a logged-in user's subscription was last checked a day ago or more.
     */
    public boolean considerPeriodicCheckin() {
        long lastCheckIn = preferences.getLong(PERIODIC_CHECK_IN_TIME_STAMP, 0);
        return securePreferences.getString(REFRESH_TOKEN, null) != null
                && Calendar.getInstance().getTimeInMillis() - lastCheckIn >= CHECK_IN_PERIOD_MILLIS;
    }

    /**
     * Asks Nitro identity whether the logged-in user is still a subscriber: state 4 and the new
     * refresh token if so, state 5 if not.
     */
    public void initiateCheckIn() {
        String refreshToken = securePreferences.getString(REFRESH_TOKEN, null);
        if (refreshToken == null) {
            logger.i("[initiateCheckIn] not logged in, no check-in");
            return;
        }
        long actualDate = NitroManager.getInstance().getNitroRequestManager().getServerDate();
        NitroManager.getInstance().getNitroIdentityRequestManager().checkIn(refreshToken, actualDate, new CheckInListener() {
            @Override
            public void onSuccess(CheckIn checkIn) {
                logger.i("[initiateCheckIn] is subscriber: " + checkIn.isSubscriber());
                if (checkIn.isSubscriber()) {
                    setRefreshToken(checkIn.getRefreshToken());
                    setSubscriptionState(4);
                } else {
                    setSubscriptionState(5);
                }
            }

            @Override
            public void onError() {
                logger.w("[initiateCheckIn] check-in failed, state kept");
            }
        });
    }

    /**
     * Users of the older login (credentials but no refresh token) move to Nitro identity.
     */
    public boolean needsNitroIdentityMigration() {
        SubscriptionName subscriptionName = getSubscriptionName();
        return (subscriptionName == SubscriptionName.Digital || subscriptionName == SubscriptionName.Print)
                && securePreferences.getString(REFRESH_TOKEN, null) == null;
    }

    public void incrementNumberOfAttemptsToMigrateToNitroIdentity() {
        String key = NitroConstants.NUMBER_OF_ATTEMPTS_TO_MIGRATE_TO_NITRO_IDENTITY;
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
    }

    public boolean reachedMaxNumberOfAttemptsToMigrateToNitroIdentity() {
        return preferences.getInt(NitroConstants.NUMBER_OF_ATTEMPTS_TO_MIGRATE_TO_NITRO_IDENTITY, 0)
                >= MAX_ATTEMPTS_TO_MIGRATE_TO_NITRO_IDENTITY;
    }

    // Google Play purchase

    public void persistPurchaseData(Purchase purchase) {
        securePreferences.put(PURCHASE_DATA, purchase.getOriginalJson());
        securePreferences.put(PURCHASE_SIGNATURE, purchase.getSignature());
    }

    public void removePersistedPurchaseData() {
        securePreferences.put(PURCHASE_DATA, null);
        securePreferences.put(PURCHASE_SIGNATURE, null);
    }

    // Onboarding, review and add-to-My-Stories rows

    public void recordTopStoriesVisit() {
        preferences.edit().putInt(TOP_STORIES_VISITS, getTopStoriesVisits() + 1).apply();
    }

    public int getTopStoriesVisits() {
        return preferences.getInt(TOP_STORIES_VISITS, 0);
    }

    public boolean noMyStoriesSectionsSelected() {
        return preferences.getStringSet(MY_NEWS_SECTIONS, new HashSet<String>()).isEmpty();
    }

    public boolean needsMyStoriesOnboarding() {
        return noMyStoriesSectionsSelected();
    }

    /**
     * 0 when the later button was never pressed.
     */
    public long lastTimeMyStoriesTopStoriesOnboardingLaterButtonWasPressed() {
        return preferences.getLong(LATER_BUTTON_PRESSED_DATE, 0);
    }

    public void myStoriesTopStoriesLaterButtonPressed(long date) {
        preferences.edit().putLong(LATER_BUTTON_PRESSED_DATE, date).apply();
    }

    public boolean hasDoneArticleSwipeOnboarding() {
        return preferences.getBoolean(ARTICLE_SWIPE_ONBOARDING_DONE, false);
    }

    public void setHasDoneArticleSwipeOnboarding(boolean done) {
        preferences.edit().putBoolean(ARTICLE_SWIPE_ONBOARDING_DONE, done).apply();
    }

    /**
     * The review row shows in top stories from the fifth visit until the reader has used it.
     */
    public boolean showReviewHeadline() {
        return !isReviewHeadlineConsummated() && getTopStoriesVisits() >= REVIEW_HEADLINE_TOP_STORIES_VISITS;
    }

    public boolean isReviewHeadlineConsummated() {
        return preferences.getBoolean(REVIEW_HEADLINE_CONSUMMATED, false);
    }

    public void setReviewHeadlineConsummated() {
        preferences.edit().putBoolean(REVIEW_HEADLINE_CONSUMMATED, true).apply();
    }

    public void incrementNumberOfVisitsForSection(String sectionId) {
        String key = SECTION_VISITS_PREFIX + sectionId;
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
    }

    /**
     * The add-to-My-Stories row shows in a section visited three times or more that is not in My
     * Stories, until the reader has used it there.
     */
    public boolean shouldShowAddToMyStoriesHeadline(String sectionId) {
        Set<String> myStoriesSections = preferences.getStringSet(MY_NEWS_SECTIONS, new HashSet<String>());
        return !myStoriesSections.contains(sectionId)
                && !preferences.getBoolean(ADD_TO_MY_STORIES_CONSUMMATED_PREFIX + sectionId, false)
                && preferences.getInt(SECTION_VISITS_PREFIX + sectionId, 0) >= ADD_TO_MY_STORIES_SECTION_VISITS;
    }

    public void setAddToMyStoriesForSectionConsummated(String sectionId) {
        preferences.edit().putBoolean(ADD_TO_MY_STORIES_CONSUMMATED_PREFIX + sectionId, true).apply();
    }
}
