/*
 * Models one Content API section: its id, name, colours, carousel flag and whether it is enabled.
 * The enabled flag starts from the section's customization string, is then overridden by any state
 * saved under the uid in ContentPersistentStore, and is written back at once, so every constructed
 * section leaves a stored state. A section marked alwaysEnabled cannot be switched off by stored
 * state or by toggleEnabled. A page id may be attached later through patchPageId.
 */
package uk.co.tellelio.android.content.model;

import android.text.TextUtils;

import java.util.List;
import java.util.Random;

import uk.co.tellelio.android.content.ContentPersistentStore;
import uk.co.tellelio.corelib.contentapi.model.SectionMetaData;
import uk.co.tellelio.corelib.utils.Utils;

/**
 * A valid News Content API section.
 */
public final class NewsSection {

    private static final Random dice = new Random();

    private final String uid;
    private final String displayName;
    private final boolean isCarouselSection;
    private final boolean alwaysEnabled;

    /**
     * The only mutable flag besides pageId. After construction only toggleEnabled changes it, and
     * each change is persisted through writeStoreState.
     */
    private boolean isEnabled;

    private final ContentMeta meta;
    private final ColourScheme colourScheme;
    private final List<String> standardPlaceholderCards;
    private final List<String> premiumPlaceholderCards;

    private final ContentPersistentStore stateStore;
    private String pageId;

    public NewsSection(SectionMetaData rawSection, ContentMeta meta, ContentPersistentStore stateStore) {
        this.uid = rawSection.getUid();
        this.displayName = rawSection.getDisplayName();
        this.isCarouselSection = rawSection.getDisplayAsCarousel();
        this.alwaysEnabled = Utils.INSTANCE.textEquals("alwaysEnabled", rawSection.getCustomization());
        // The section starts enabled if it is always enabled or its customization is
        // enabledByDefault. Any other value, including null, starts it disabled before stored
        // state is applied.
        this.isEnabled = this.alwaysEnabled || TextUtils.equals("enabledByDefault", rawSection.getCustomization());
        this.meta = meta;

        // Setup colours for this section
        final String primary = rawSection.getPrimaryColour();
        final String secondary = rawSection.getSecondaryColour();
        final String accessible = rawSection.getAccessibleColour();

        this.colourScheme = new ColourScheme(primary, secondary, accessible);
        // Placeholder card lists are read only for carousel sections. For other sections both stay
        // null.
        this.standardPlaceholderCards = isCarouselSection ? rawSection.fallbackCardUrls() : null;
        this.premiumPlaceholderCards = isCarouselSection ? rawSection.premiumFallbackCardUrls() : null;
        this.stateStore = stateStore;
        // Must run last, because it reads uid and alwaysEnabled and writes through stateStore, all
        // assigned above.
        checkStoredState();
    }

    private void checkStoredState() {
        // The default of -1 is returned when nothing is stored for this uid. It falls to the
        // default branch and keeps the value derived from the customization.
        int stored = stateStore.getSectionState(this.uid, -1);

        // Stored states: -1 unknown, 0 disabled, 1 enabled, 2 always enabled
        switch (stored) {
            // A stored 0 cannot switch off an always enabled section. For example, a section
            // stored as 0 that the API now marks alwaysEnabled stays enabled and is rewritten as
            // 2. A stored 2 only means enabled here, because alwaysEnabled comes from the API
            // alone.
            case 0: this.isEnabled = this.alwaysEnabled; break;
            case 1: this.isEnabled = true; break;
            case 2: this.isEnabled = true; break;
            default: break;
        }

        writeStoreState();
    }

    /**
     * Stores 2 for any always enabled section whatever isEnabled holds, otherwise 1 for enabled or
     * 0 for disabled.
     */
    private void writeStoreState() {
        if (alwaysEnabled) {
            stateStore.setSectionState(uid, 2);
        } else {
            stateStore.setSectionState(uid, isEnabled ? 1 : 0);
        }
    }

    /**
     * The section's unique identifier, or empty if absent.
     */
    public String uid() {
        return uid == null ? "" : uid;
    }

    /**
     * The section's display name, or empty if absent.
     */
    public String displayName() {
        return displayName == null ? "" : displayName;
    }

    /**
     * The page id set through patchPageId, or empty if none.
     */
    public String pageId() {
        return pageId == null ? "" : pageId;
    }

    public ColourScheme colourScheme() {
        return colourScheme;
    }

    public boolean isCarouselSection() {
        return isCarouselSection;
    }

    /**
     * The alwaysEnabled term makes the result true even if the field were false.
     */
    public boolean isEnabled() {
        return alwaysEnabled || isEnabled;
    }

    /**
     * For an always enabled section the value stays true, so was equals isEnabled and nothing is
     * written. Any other section flips and persists the new state.
     */
    public void toggleEnabled() {
        final boolean was = this.isEnabled;
        this.isEnabled = this.alwaysEnabled || !was;

        if (was != isEnabled) {
            writeStoreState();
        }
    }

    public boolean alwaysEnabled() {
        return alwaysEnabled;
    }

    public void patchPageId(String pageId) {
        this.pageId = pageId;
    }
}
