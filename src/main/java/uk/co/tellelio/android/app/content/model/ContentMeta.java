/*
 * Holds processed global and per-section metadata: the premium colour scheme, two lists of
 * placeholder card urls and the ordered NewsSection list. transformMeta builds it: it creates the
 * instance first so that each NewsSection can be built with a reference to it. It then asks the
 * image loader to cache every placeholder card. Other accessors return copies or filtered views of
 * the sections and a comma-joined id list for stream requests.
 */
package uk.co.tellelio.android.app.content.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

import uk.co.tellelio.android.app.content.ContentPrefs;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.corelib.contentapi.model.GlobalMetaData;
import uk.co.tellelio.corelib.contentapi.model.SectionMetaData;

public final class ContentMeta
{
    private final ColourScheme premiumColours;
    /**
     * Filled only by transformMeta, in the order the raw sections arrive.
     */
    private final List<NewsSection> sections = new ArrayList<>();
    private final List<String> standardCards;
    private final List<String> premiumCards;

    private ContentMeta(final ColourScheme premiumColours, final List<String> standardCards,
            final List<String> premiumCards)
    {
        this.premiumColours = premiumColours;
        this.standardCards = standardCards;
        this.premiumCards = premiumCards;
    }

    private static void cacheWarmPlaceholder(final ImageLoader loader, final List<String> cards)
    {
        for (final String url : cards)
        {
            loader.loadImageIntoCache(url);
        }
    }

    public static ContentMeta transformMeta(final GlobalMetaData metaData, final List<SectionMetaData> sections,
            final ImageLoader loader, final ContentPrefs prefs)
    {
        Timber.d("Transforming metadata...");

        final List<String> fallbackCards = metaData.getFallbackCards();

        final List<String> premiumFallbackCards = metaData.getPremiumFallbackCards();

        // Created before the sections because each NewsSection constructor takes this instance;
        // building ColourScheme from the metadata also resets the shared premium label colours.
        final ContentMeta result =
                new ContentMeta(new ColourScheme(metaData), fallbackCards, premiumFallbackCards);

        for (final SectionMetaData sectionRaw : sections)
        {
            final NewsSection section = new NewsSection(sectionRaw, result, prefs);
            result.sections.add(section);
        }

        // Every fallback url, standard then premium, is handed to loader.loadImageIntoCache after
        // the sections are built.
        cacheWarmPlaceholder(loader, fallbackCards);
        cacheWarmPlaceholder(loader, premiumFallbackCards);

        return result;
    }

    List<NewsSection> allSections()
    {
        // Returns a read-only copy, so later changes to sections do not reach the caller.
        return Collections.unmodifiableList(new ArrayList<>(this.sections));
    }

    /**
     * Filters on isEnabled at call time, so the result follows each section's current state.
     */
    List<NewsSection> enabledSections()
    {
        final List<NewsSection> result = new ArrayList<>();

        for (final NewsSection section : this.sections)
        {
            if (section.isEnabled())
            {
                result.add(section);
            }
        }

        return Collections.unmodifiableList(result);
    }

    ColourScheme premiumColours()
    {
        return this.premiumColours;
    }

    /**
     * Returns the list as received from the metadata, not a copy.
     */
    List<String> premiumPlaceholders()
    {
        return premiumCards;
    }

    List<String> standardPlaceholders()
    {
        return standardCards;
    }

    /**
     * For example, with sections a enabled, b disabled and c enabled, the result is "a,c". With
     * none enabled it is "". isFirst keeps a comma from leading the string.
     */
    public String streamRequestParameter()
    {
        final StringBuilder ids = new StringBuilder();

        boolean isFirst = true;

        for (final NewsSection section : this.sections)
        {
            if (section.isEnabled())
            {
                if (!isFirst)
                {
                    ids.append(",");
                }

                ids.append(section.uid());
                isFirst = false;
            }
        }

        return ids.toString();
    }
}
