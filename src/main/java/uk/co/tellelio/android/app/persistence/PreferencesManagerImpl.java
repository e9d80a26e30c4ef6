/*
 * Backs the app's preference contracts with a single private SharedPreferences file. Credentials,
 * login type, subscription status, registration details, contact-consent flags, last online time
 * and soft registration wall deadlines go through the encrypted helpers, which encrypt both the
 * key and the value. The price, GDPR state, section states and UI flags are stored as plain
 * entries. Every write uses apply, which updates the in-memory values at once and writes to disk
 * in the background.
 */
package uk.co.tellelio.android.app.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import dagger.Lazy;

import timber.log.Timber;

import uk.co.tellelio.android.app.R;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.corelib.contentapi.model.login.UserCredentials;
import uk.co.tellelio.corelib.utils.JWTUtils;

public class PreferencesManagerImpl implements PreferencesManager {

  private final SharedPreferences sharedPreferences;
  /**
   * Held lazily, so the Encryption object is only obtained on the first encrypted read or write;
   * the Lazy then returns that same object afterwards.
   */
  private final Lazy<Encryption> encryption;
  private final RemoteConfig config;
  /**
   * Read from resources once, at construction. It is returned until a price is stored.
   */
  private final String defaultPrice;

  PreferencesManagerImpl(
      Context context,
      RemoteConfig config,
      Lazy<Encryption> encryption
  ) {
    // Encrypted and plain entries all live in this one file.
    this.sharedPreferences = context.getSharedPreferences("APP_DATA", Context.MODE_PRIVATE);
    this.encryption = encryption;
    this.config = config;
    defaultPrice = context.getString(R.string.default_sku_price);
  }

  /**
   * Returns 0 when the key is absent or the decrypted text is not a long; a parse failure is
   * logged, not thrown. Callers treat 0 as not set.
   */
  private long getLongValueEncrypted(String key) {
    long timestamp = 0L;
    String data = getStringValueEncrypted(key);
    try {
      if ( data != null ) {
        timestamp = Long.parseLong(data);
      }
    } catch (NumberFormatException e) {
      Timber.e(e, "Unable to read long from prefs");
    }
    return timestamp;
  }

  /**
   * Lookups depend on encryptKey turning the same plain key into the same stored key every time.
   * When nothing is stored, it returns null without calling decryptData.
   */
  private String getStringValueEncrypted(String key) {
    String encryptedKey = encryption.get().encryptKey(key);
    String encryptedData = sharedPreferences.getString(encryptedKey, null);
    String decrypted = null;
    if (encryptedData != null) {
      decrypted = encryption.get().decryptData(encryptedData);
    }
    return decrypted;
  }

  private void setValueEncrypted(String key, @Nullable String value) {
    String encryptedKey = encryption.get().encryptKey(key);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    // A null value removes the entry, so later reads return null.
    if (value == null) {
      editor.remove(encryptedKey).apply();
    } else {
      String encryptedValue = encryption.get().encryptData(value);
      editor.putString(encryptedKey, encryptedValue).apply();
    }
  }

  private void setValueEncrypted(String key, long value) {
    // Stores the long as decimal text, which getLongValueEncrypted parses back.
    setValueEncrypted(key, Long.toString(value));
  }

  @Override
  public @Nullable String userToken() {
    return getStringValueEncrypted("user_token");
  }

  @Override
  public @Nullable String userRefreshToken() {
    return getStringValueEncrypted("user_refresh_token");
  }

  @Override
  public void setUserCredentials(final UserCredentials userCredentials) {
    // Null clears all five credential entries, so isLoggedIn becomes false.
    if (userCredentials == null) {
      setValueEncrypted("user_token", null);
      setValueEncrypted("user_refresh_token", null);
      setValueEncrypted("user_live_fyre_token", null);
      setValueEncrypted("user_token_id", null);
      setValueEncrypted("user_pid", null);
    } else {
      setValueEncrypted("user_token", userCredentials.getAccessToken());
      setValueEncrypted("user_refresh_token", userCredentials.getRefreshToken());
      setValueEncrypted("user_live_fyre_token", userCredentials.getLivefyreToken());
      String user_id_token = userCredentials.getIdToken();
      setValueEncrypted("user_token_id", user_id_token);
      // With no ID token, user_token_id is removed but the previous user_pid is kept, and
      // getLastKnowPid still returns it.
      if (user_id_token != null) {
        setValueEncrypted("user_pid", JWTUtils.INSTANCE.getUserPidFromToken(user_id_token));
      }
    }
  }

  @Override
  public long lastOnlineTime() {
    long lastAppLaunchTime = getLongValueEncrypted("last_online_time");
    // A missing or unreadable value returns the current time, as though the user were online just
    // now.
    if (lastAppLaunchTime == 0L) {
      lastAppLaunchTime = System.currentTimeMillis();
    }
    return lastAppLaunchTime;
  }

  @Override
  public void setLastOnlineTime(long time) {
    setValueEncrypted("last_online_time", time);
  }

  @Override
  public @Nullable String loginType() {
    return getStringValueEncrypted("login_type");
  }

  @Override
  public void setLoginType(@Nullable String loginType) {
    setValueEncrypted("login_type", loginType);
  }

  @Override
  public @Nullable String getLastKnowPid() {
    return getStringValueEncrypted("user_pid");
  }

  @Override
  public boolean hasPlaySubscription() {
    // Stored as Yes or removed. The comparison ignores case, and any other value counts as false.
    return "Yes".equalsIgnoreCase(getStringValueEncrypted("has_play_subscription"));
  }

  @Override
  public String subscriptionPrice() {
    return sharedPreferences.getString("sku_price_subscription", defaultPrice);
  }

  @Override
  public void setSubscriptionPrice(String price) {
    sharedPreferences.edit().putString("sku_price_subscription", price).apply();
  }

  @Override
  public void setHasPlaySubscription(boolean hasPlaySubscription) {
    // false removes the entry instead of storing a negative value.
    setValueEncrypted("has_play_subscription", hasPlaySubscription ? "Yes" : null);
  }

  @Override
  public boolean isGdprEnabled(long featureFlags) {
    // The default 0xFF counts the low eight bits as enabled until setGdprEnabled stores a value.
    // The result is true if any requested bit is set: a stored 0x05 gives true for 0x04 and false
    // for 0x02.
    return 0 != (sharedPreferences.getLong("gdpr_enabled_feature_flags", 0xFF) & featureFlags);
  }

  @Override
  public boolean isLoggedIn() {
    // A missing or empty token counts as logged out.
    return !TextUtils.isEmpty(userToken());
  }

  @Override
  public boolean shouldShowPrivacyPolicy() {
    // With no acknowledgement stored, the 0 default makes this true. Otherwise the period in
    // seconds is turned into milliseconds: 86400 needs 86,400,000 ms since gdpr_last_ack.
    return System.currentTimeMillis() - sharedPreferences.getLong("gdpr_last_ack", 0L)
        >= config.gdprPopupDisplayPeriodSeconds() * 1000L;
  }

  @Override
  public void setPrivacyPolicySeen() {
    sharedPreferences.edit().putLong("gdpr_last_ack", System.currentTimeMillis()).apply();
  }

  @Override
  public void setSpamFlags(
      boolean allowEmailMarketing,
      boolean allowcontactThirdParties,
      boolean allowContactByPhone,
      boolean allowContactByPost
  ) {
    // Bit layout: 1 email, 2 third parties, 4 phone, 8 post. For example, email plus post stores
    // 9.
    long flags = 0;
    if ( allowEmailMarketing ) {
      flags = flags | 1L;
    }
    if ( allowcontactThirdParties ) {
      flags = flags | 2L;
    }
    if ( allowContactByPhone ) {
      flags = flags | 4L;
    }
    if ( allowContactByPost ) {
      flags = flags | 8L;
    }
    setValueEncrypted("registered_want_spam", flags);
  }

  @Override
  public boolean allowEmailMarketing() {
    long spamFlag = getLongValueEncrypted("registered_want_spam");
    // Only bit 1 is checked, and a missing value reads as 0, so the result is false.
    return 0 != (1L & spamFlag);
  }

  @Override
  public void setGdprEnabled(long featureFlags, boolean enabled) {
    // Starts from the same 0xFF default as isGdprEnabled, so disabling 0x02 on a fresh install
    // stores 0xFD.
    long keys = sharedPreferences.getLong("gdpr_enabled_feature_flags", 0xFF);
    if ( enabled ) {
      keys |= featureFlags;
    } else {
      keys &= ~featureFlags;
    }
    sharedPreferences.edit().putLong("gdpr_enabled_feature_flags", keys).apply();
  }

  @Override
  public void setOnboardingShown() {
    sharedPreferences.edit().putBoolean("onboarding_shown", true).apply();;
  }

  @Override
  public boolean wasOnboardingShown() {
    return sharedPreferences.getBoolean("onboarding_shown", false);
  }

  @Override
  public void setCarouselOnboardingDone(boolean done) {
    sharedPreferences.edit().putBoolean("carousel_onboarding_done", done).apply();;
  }

  @Override
  public boolean isCarouselOnboardingDone() {
    return sharedPreferences.getBoolean("carousel_onboarding_done", false);
  }

  @Override
  public void setMenuOnboardingDone() {
    sharedPreferences.edit().putBoolean("menu_onboarding_done", true).apply();
  }

  @Override
  public boolean hasDismissedMenuOnboardingInstructions() {
    return sharedPreferences.getBoolean("menu_onboarding_instructions_done", false);
  }

  @Override
  public void setDismissedMenuOnboardingInstructions() {
    sharedPreferences.edit().putBoolean("menu_onboarding_instructions_done", true).apply();
  }

  @Override
  public boolean isMenuOnboardingDone() {
    return sharedPreferences.getBoolean("menu_onboarding_done", false);
  }

  @Override
  public void setDualPaymentWarningShow(boolean show) {
    sharedPreferences.edit().putBoolean("dual_payment_warning_shown", show).apply();;
  }

  @Override
  public boolean getDualPaymentWarningShow() {
    return sharedPreferences.getBoolean("dual_payment_warning_shown", false);
  }

  @Override
  public void setInstalledAtVersion(int versionCode) {
    sharedPreferences.edit().putInt("installed_at_version", versionCode).apply();;
  }

  @Override
  @Deprecated
  public @Nullable String getRegistrationType() {
    // Stored unencrypted
    return sharedPreferences.getString("registered_type", null);
  }

  /**
   * Returns the stored section state, or {@code defaultState} if none is stored.
   */
  @Override
  public int getSectionState(@NonNull String sectionId, int defaultState) {
    // The section id is the raw key, so an id equal to one of the fixed plain keys here would
    // share that entry.
    return sharedPreferences.getInt(sectionId, defaultState);
  }

  @Override
  public void setSectionState(@NonNull String sectionId, int state) {
    sharedPreferences.edit().putInt(sectionId, state).apply();
  }

  @Override
  public void softRegwallDisplayed(@NonNull String channel) {
    // Stores the time the wall may next show: now plus the configured interval. Spaces in the
    // channel become underscores, so "a b" and "a_b" share one deadline.
    setValueEncrypted("next_softwall_at_for_channel" + channel.replace(' ', '_'), System.currentTimeMillis() + config.softRegwallDisplayIntervalMS());
  }

  @Override
  public boolean shouldDisplaySoftRegwall(@NonNull String channel) {
    long nextAt = getLongValueEncrypted("next_softwall_at_for_channel" + channel.replace(' ', '_'));
    // A channel never recorded reads as 0, so the wall shows.
    return System.currentTimeMillis() >= nextAt;
  }

  /**
   * Save info on user completing registration
   */
  @Override
  public void setRegisteredDetails(
      String userId,
      String firstName,
      String lastName,
      String email
  ) {
    // Any null argument removes its entry.
    setValueEncrypted("registered_user_id", userId);
    setValueEncrypted("registered_first_name", firstName);
    setValueEncrypted("registered_last_name", lastName);
    setValueEncrypted("registered_email", email);
  }

  @Override
  public boolean getMenuEditTooltipShowed() {
    return sharedPreferences.getBoolean("menu_edit_tooltip_showed", false);
  }

  @Override
  public void setMenuEditTooltipShowed() {
    sharedPreferences.edit().putBoolean("menu_edit_tooltip_showed", true).apply();
  }
}
