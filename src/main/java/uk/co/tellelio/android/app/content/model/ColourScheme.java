/*
 * Holds a primary, secondary and accessible colour as packed ARGB ints, built from ints, from
 * colour strings or from global metadata. The metadata constructor also overwrites two class-wide
 * premium label colours. Those colours are shared by every caller and read and written under the
 * class lock. A colour string that is null, empty or unparseable becomes 0.
 */
package uk.co.tellelio.android.app.content.model;

import android.graphics.Color;
import android.text.TextUtils;

import timber.log.Timber;

import uk.co.tellelio.corelib.contentapi.model.GlobalMetaData;

public class ColourScheme
{
    /**
     * Class-wide label colours, 0 until a metadata-built scheme sets them; the most recently built
     * one wins.
     */
    private static int premiumLabelOnPrimaryBg;
    private static int premiumLabelOnSecondary;

    private final int primary;
    private final int secondary;
    private final int accessible;

    public ColourScheme(final int primary, final int secondary, final int accessible)
    {
        this.primary = primary;
        this.secondary = secondary;
        this.accessible = accessible;
    }

    public ColourScheme(final String primary, final String secondary, final String accessible)
    {
        this.primary = parseColour(primary);
        this.secondary = parseColour(secondary);
        this.accessible = parseColour(accessible);
    }

    public ColourScheme(final GlobalMetaData metaData)
    {
        this(
                metaData.getPremiumPrimaryColour(),
                metaData.getPremiumSecondaryColour(),
                metaData.getPremiumAccessibleColour());

        // Runs after the delegated constructor, so every scheme built from metadata replaces the
        // shared label colours, even if the instance itself is later discarded.
        setPremiumColours(metaData);
    }

    public static int getPremiumLabelOnPrimaryColour()
    {
        // Locks the class, pairing with setPremiumColours so a reader sees values written under
        // the same lock.
        synchronized (ColourScheme.class)
        {
            return premiumLabelOnPrimaryBg;
        }
    }

    public static int getPremiumLabelOnSecondaryColour()
    {
        synchronized (ColourScheme.class)
        {
            return premiumLabelOnSecondary;
        }
    }

    private static int parseColour(final String val)
    {
        return parseColourOrFailSilently(val);
    }

    /**
     * null or "" returns 0 without logging. A string that Color.parseColor rejects is logged and
     * also returns 0, which is fully transparent black.
     */
    private static int parseColourOrFailSilently(final String val)
    {
        int result = 0;

        try
        {
            if (!TextUtils.isEmpty(val))
            {
                result = Color.parseColor(val);
            }
        }
        catch (IllegalArgumentException e)
        {
            Timber.e(e, "Unable to parse colour %s", val);
        }

        return result;
    }

    private static void setPremiumColours(final GlobalMetaData meta)
    {
        synchronized (ColourScheme.class)
        {
            premiumLabelOnPrimaryBg = parseColour(meta.getPremiumLabelColourOnPrimaryBg());
            premiumLabelOnSecondary = parseColour(meta.getPremiumLabelColourOnSecondaryBg());
        }
    }

    public int getAccessible()
    {
        return this.accessible;
    }

    public int getPrimary()
    {
        return this.primary;
    }

    public int getSecondary()
    {
        return this.secondary;
    }
}
