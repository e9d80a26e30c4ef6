/*
 * Builds one news section's display data from its metadata and decides whether the section is
 * enabled. The starting value comes from the customization string, and any state already stored in
 * ContentPrefs is then applied over it. The result is written back at once, and again whenever
 * toggleEnabled changes it. Placeholder card URLs are picked at random, from the section's own
 * lists first and otherwise from the lists in ContentMeta.
 */
package uk.co.tellelio.android.app.content.model;

import android.text.TextUtils;

import java.util.List;
import java.util.Random;

import uk.co.tellelio.android.app.content.ContentPrefs;
import uk.co.tellelio.corelib.contentapi.model.SectionMetaData;
import uk.co.tellelio.corelib.utils.Utils;

/**
 * Represents the content model of a news section
 */
public final class NewsSection {

    /**
     * A single static Random is shared by every section and used only to pick placeholder cards.
     */
    private static final Random dice = new Random();

    private final boolean alwaysEnabled;
    private final boolean isCarouselSection;
    private final String displayName;
    private boolean isEnabled;
    private final ContentMeta meta;
    private String pageId;
    private final List<String> premiumPlaceholderCards;
    private final List<String> standardPlaceholderCards;
    private final ContentPrefs stateStore;
    private final String uid;
    private final ColourScheme colourScheme;

    public NewsSection(SectionMetaData sectionData, ContentMeta meta, ContentPrefs stateStore) {
        uid = sectionData.getUid();
        displayName = sectionData.getDisplayName();
        isCarouselSection = sectionData.isCarouselSection();

        alwaysEnabled = Utils.textEquals("alwaysEnabled", sectionData.getCustomization());
        // The section starts enabled when its customization is "alwaysEnabled" or
        // "enabledByDefault", and disabled otherwise; checkStoredState may then override this.
        isEnabled = alwaysEnabled || TextUtils.equals("enabledByDefault", sectionData.getCustomization());

        this.meta = meta;

        String primaryHex = sectionData.getPrimaryColour();
        String secondaryHex = sectionData.getSecondaryColour();
        String accessibleHex = sectionData.getAccessibleColour();
        this.colourScheme = new ColourScheme(primaryHex, secondaryHex, accessibleHex);

        // Only carousel sections keep their own placeholder lists. Other sections hold null, so
        // getPlaceholderCard falls back to the ContentMeta lists.
        standardPlaceholderCards = isCarouselSection ? sectionData.fallbackCardUrls() : null;
        premiumPlaceholderCards = isCarouselSection ? sectionData.premiumFallbackCardUrls() : null;

        this.stateStore = stateStore;

        // This must run after stateStore is assigned, because it both reads and writes the store,
        // so constructing a section always persists its state.
        checkStoredState();
    }

    // Stored states: 0 = disabled by user, 1 = enabled by user, 2 = always enabled, -1 = nothing stored
    private void checkStoredState() {
        // With -1 (nothing stored) the customization default is kept. A stored 0 only stays
        // enabled if the section is now always enabled; for example, a stored 0 with alwaysEnabled
        // true gives isEnabled true, and 2 is written back.
        switch (stateStore.getSectionState(uid, -1)) {
            case 0:
                isEnabled = alwaysEnabled;
                break;

            case 1:
                isEnabled = true;
                break;

            case 2:
                isEnabled = true;
                break;

            default:
                break;
        }

        // The state is written back even when nothing was stored, so after construction every
        // section has a stored value.
        writeStoreState();
    }

    private void writeStoreState() {
        // Always-enabled sections store 2 whatever isEnabled holds.
        if (alwaysEnabled) {
            stateStore.setSectionState(uid, 2);
        } else {
            stateStore.setSectionState(uid, isEnabled ? 1 : 0);
        }
    }

    public boolean alwaysEnabled() {
        return alwaysEnabled;
    }

    public ColourScheme colourScheme() {
    return colourScheme;
}

public String displayName() {
    return displayName != null ? displayName : "";
}

public String getPlaceholderCard(boolean isPremium) {

    // If the section's list for the tier is null or empty, the meta list for that tier is used. If
    // both are empty or null, the method returns null. With three URLs, nextInt(3) picks index 0,
    // 1 or 2.
    List<String> replacementImages = isPremium ? premiumPlaceholderCards : standardPlaceholderCards;
    if (replacementImages == null || replacementImages.isEmpty()) {
        replacementImages = isPremium ? meta.premiumPlaceholders() : meta.standardPlaceholders();
    }

    String cardUrl = null;
    if (replacementImages != null && !replacementImages.isEmpty()) {
        cardUrl = replacementImages.get(dice.nextInt(replacementImages.size()));
    }

    return cardUrl;
}

public boolean isCarouselSection() {
    return isCarouselSection;
}

/**
 * Section is always enabled if its customization marks it as always enabled
 */
public boolean isEnabled() {
    return alwaysEnabled || isEnabled;
}

public String pageId() {
    return pageId;
}

@Deprecated
public void patchPageId(String id) {
    // pageId stays null until this is called, and this is the only place that assigns it.
    pageId = id;
}

public void toggleEnabled() {
    boolean wasEnabled = isEnabled;
    // For an always-enabled section this leaves isEnabled true, so nothing is written. Otherwise
    // the flag flips and the change is persisted.
    isEnabled = alwaysEnabled || !isEnabled;

    if (wasEnabled != isEnabled) {
        writeStoreState();
    }
}

public String uid() {
    return uid;
}

}
