/*
 * Turns raw Content API global and section metadata into a ContentMeta holding premium and follow
 * colour schemes, fallback card image URLs and a list of NewsSection objects. transformMeta is the
 * entry point. It also overwrites the static premium label colours in ColourScheme, builds each
 * section with a reference back to the new meta and to the state store, and asks the image loader
 * to pre-cache every fallback card. Callers then read enabled sections or the comma-joined section
 * parameter, both taken from the section list in API order.
 */
package uk.co.tellelio.android.content.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.android.content.ContentPersistentStore;
import uk.co.tellelio.corelib.contentapi.model.GlobalMetaData;
import uk.co.tellelio.corelib.contentapi.model.SectionMetaData;

/**
 * Carries state reported by the Content API as well as helpers.
 */
public final class ContentMeta {

    /**
     * Filled only by transformMeta after construction. A ContentMeta made directly through the
     * public constructor has no sections.
     */
    private final List<NewsSection> sections;
    private final ColourScheme premiumColours;
    private final ColourScheme followColours;

    private final List<String> standardCards;
    private final List<String> premiumCards;

    public static ContentMeta transformMeta(GlobalMetaData rawMeta, List<SectionMetaData> rawSections, ImageLoader imageLoader, ContentPersistentStore stateStore) {

        Timber.d("Transforming metadata...");

        List<String> standardCards = rawMeta.getFallbackCards();
        List<String> premiumCards = rawMeta.getPremiumFallbackCards();

        // Changes global state: each transform replaces the premium label colours that
        // ColourScheme's static getters return.
        ColourScheme.setPremiumColours(rawMeta);
        ColourScheme premiumColours = new ColourScheme(
                rawMeta.getPremiumPrimaryColour(),
                rawMeta.getPremiumSecondaryColour(),
                rawMeta.getPremiumAccessibleColour()
        );

        ColourScheme followColours = new ColourScheme(
                rawMeta.getFeedPrimaryColour(),
                rawMeta.getFeedSecondaryColour(),
                rawMeta.getFeedAccessibleColour()
        );

        // The meta is created before the sections so that each NewsSection can be given a
        // reference to it. The sections are then added one by one.
        ContentMeta meta = new ContentMeta(premiumColours, followColours, standardCards, premiumCards);

        for (SectionMetaData rawSection : rawSections) {
            NewsSection section = new NewsSection(rawSection, meta, stateStore);
            meta.sections.add(section);
        }

        // Both card lists are iterated without null checks, so rawMeta must supply non-null
        // fallback card lists.
        cacheWarmPlaceholder(imageLoader, standardCards);
        cacheWarmPlaceholder(imageLoader, premiumCards);

        return meta;
    }

    private static void cacheWarmPlaceholder(ImageLoader imageLoader, List<String> cards) {
        for (String platformSpecificCard : cards) {
            imageLoader.loadImageIntoCache(platformSpecificCard);
        }
    }

    public ContentMeta(ColourScheme premiumColours, ColourScheme followColours, List<String> standardCards, List<String> premiumCards) {
        this.sections = new ArrayList<>();
        this.premiumColours = premiumColours;
        this.followColours = followColours;
        this.standardCards = standardCards;
        this.premiumCards = premiumCards;
    }

    /**
     * Returns a snapshot of the sections enabled at call time, in API order. A later toggle does
     * not change a list already returned.
     */
    public List<NewsSection> enabledSections() {
        List<NewsSection> enabledOut = new ArrayList<>();
        for (NewsSection section : sections) {
            if (section.isEnabled()) {
                enabledOut.add(section);
            }
        }
        return Collections.unmodifiableList(enabledOut);
    }

    /**
     * Copies before wrapping, so the caller's list stays fixed even if sections changes
     * afterwards.
     */
    public List<NewsSection> allSections() {
        return Collections.unmodifiableList(new ArrayList<>(sections));
    }

    /**
     * Joins the uids of enabled sections with commas and no spaces. For example, enabled uids news
     * and sport give news,sport, and no enabled sections give an empty string. A section with no
     * uid adds an empty entry through uid().
     */
    public String streamRequestParameter() {
        boolean first = true;
        StringBuilder builder = new StringBuilder();

        for (NewsSection section : sections) {
            if (section.isEnabled()) {
                if (!first) {
                    builder.append(",");
                }

                builder.append(section.uid());
                first = false;
            }
        }

        return builder.toString();
    }

    /* package */ ColourScheme premiumColours() {
        return premiumColours;
    }

    /* package */ ColourScheme followColours() {
        return followColours;
    }
}
