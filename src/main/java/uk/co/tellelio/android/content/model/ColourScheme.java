package uk.co.tellelio.android.content.model;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import timber.log.Timber;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.NewsApp;
import uk.co.tellelio.corelib.contentapi.model.GlobalMetaData;

/**
 * The set of colours sourced from Content API that will be used to colour elements of the UI
 * according to the branding of the active section (or the default).
 */
public class ColourScheme {

    /**
     * These label colours are process-wide and shared by every scheme. They stay 0 until
     * setPremiumColours has run.
     */
    private static int premiumLabelOnPrimaryBg;
    private static int premiumLabelOnSecondary;
    private final int primary;
    private final int secondary;
    private final int accessible;

    /**
     * Each string is parsed on its own, so one bad value zeroes only that colour. For example,
     * "#FF0000" gives 0xFFFF0000, while "oops" gives 0.
     */
    public ColourScheme(String primaryStr, String secondaryStr, String accessibleStr) {
        this.primary = parseColour(primaryStr);
        this.secondary = parseColour(secondaryStr);
        this.accessible = parseColour(accessibleStr);
    }

    public ColourScheme(int primary, int secondary, int accessible) {
        this.primary = primary;
        this.secondary = secondary;
        this.accessible = accessible;
    }

    private static int parseColour(String colourStr) {
        return parseColourOrFailSilently(colourStr);
    }

    /**
     * Never throws. A null, empty or unparsable string yields 0, which as an ARGB int is fully
     * transparent. Only a parse failure is logged; empty input returns 0 silently.
     */
    private static int parseColourOrFailSilently(String colourStr) {
        try {
            if (!TextUtils.isEmpty(colourStr)) {
                return Color.parseColor(colourStr);
            }
        } catch (IllegalArgumentException e) {
            Timber.e(e, "Unable to parse colour %s", colourStr);
        }

        return 0;
    }

    /**
     * The primary branding colour as parsed from Content API in @ColourScheme#ColourScheme(String, String, String) constructor.
     */
    public int getPrimary() {
        return primary;
    }

    /**
     * The secondary branding colour as parsed from Content API in @ColourScheme#ColourScheme(String, String, String) constructor.
     */
    public int getSecondary() {
        return secondary;
    }

    /**
     * The accessible branding colour as parsed from Content API in @ColourScheme#ColourScheme(String, String, String) constructor.
     */
    public int getAccessible() {
        return accessible;
    }

    /**
     * Synchronized on the class, like the two getters, so values written here are visible to
     * readers on other threads. A null meta throws.
     */
    public static synchronized void setPremiumColours(GlobalMetaData meta) {
        premiumLabelOnPrimaryBg = parseColour(meta.getPremiumLabelColourOnPrimaryBg());
        premiumLabelOnSecondary =  parseColour(meta.getPremiumLabelColourOnSecondaryBg());
    }

    public static synchronized int getPremiumLabelOnPrimaryColour() {
        return premiumLabelOnPrimaryBg;
    }

    public static synchronized int getPremiumLabelOnSecondaryColour() {
        return premiumLabelOnSecondary;
    }

    /**
     * Returns a scheme for standard app usage.
     */
    public static ColourScheme getDefaultScheme() {
        // Requires NewsApp.app to be set already. Every call builds a new scheme from resources.
        final int primary = ContextCompat.getColor(NewsApp.app, R.color.default_primary);
        final int secondary = ContextCompat.getColor(NewsApp.app, R.color.default_secondary);
        final int accessible = ContextCompat.getColor(NewsApp.app, R.color.default_accecssible);

        return new ColourScheme(primary, secondary, accessible);
    }

    /**
     * Returns a scheme for standard Push usage.
     */
    public static ColourScheme getPushNotificationDefaultScheme() {
        final int primary = ContextCompat.getColor(NewsApp.app, R.color.push_primary);
        final int secondary = ContextCompat.getColor(NewsApp.app, R.color.push_secondary);
        final int accessible = ContextCompat.getColor(NewsApp.app, R.color.push_accecssible);

        return new ColourScheme(primary, secondary, accessible);
    }

    /**
     * Returns a scheme for standard Premium usage.
     */
    public static ColourScheme getPremiumScheme() {
        final int primary = ContextCompat.getColor(NewsApp.app, R.color.premium_primary);
        final int secondary = ContextCompat.getColor(NewsApp.app, R.color.premium_secondary);
        final int accessible = ContextCompat.getColor(NewsApp.app, R.color.premium_accecssible);

        return new ColourScheme(primary, secondary, accessible);
    }
}
