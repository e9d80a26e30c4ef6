/*
 * Holds colour strings and fallback-card lists for premium and feed presentation, exposed only
 * through getters. No shown code assigns the fields, so they must be filled from outside this
 * class. The two list getters turn a missing list into an empty one, so callers can iterate
 * without null checks, while the colour getters may return null.
 */
package uk.co.tellelio.corelib.contentapi.model;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unused")
public class GlobalMetaData {

    private String premiumPrimaryColour;
    private String premiumSecondaryColour;
    private String premiumAccessibleColour;
    private String premiumLabelColourOnSecondaryBackground;
    private String premiumLabelColourOnNormalBackground;
    private List<String> premiumFallbackCards;
    private String feedPrimaryColour;
    private String feedSecondaryColour;
    private String feedAccessibleColour;
    private List<String> fallbackCards;

    public String getPremiumPrimaryColour() {
        return premiumPrimaryColour;
    }

    public String getPremiumSecondaryColour() {
        return premiumSecondaryColour;
    }

    public String getPremiumAccessibleColour() {
        return premiumAccessibleColour;
    }

    /**
     * Despite "Primary" in its name, this returns the value stored for the normal background; the
     * secondary getter below reads its matching field.
     */
    public String getPremiumLabelColourOnPrimaryBg() {
        return premiumLabelColourOnNormalBackground;
    }

    public String getPremiumLabelColourOnSecondaryBg() {
        return premiumLabelColourOnSecondaryBackground;
    }

    public String getFeedPrimaryColour() {
        return feedPrimaryColour;
    }

    public String getFeedSecondaryColour() {
        return feedSecondaryColour;
    }

    public String getFeedAccessibleColour() {
        return feedAccessibleColour;
    }

    /**
     * The returned empty list is immutable, so callers must not add to it; a stored list is
     * returned as is.
     */
    public List<String> getFallbackCards() {
        return fallbackCards == null ? Collections.<String>emptyList() : fallbackCards;
    }

    public List<String> getPremiumFallbackCards() {
        return premiumFallbackCards == null ? Collections.<String>emptyList() : premiumFallbackCards;
    }

}
