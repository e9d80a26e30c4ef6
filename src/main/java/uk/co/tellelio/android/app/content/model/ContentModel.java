/*
 * Holds the loaded content that threads share: the article sequence, sponsored articles,
 * per-section preview lists, a section lookup and the current ContentMeta. update replaces them
 * all together, and readers take the same instance lock. When nothing is loaded, readers get null
 * or empty defaults. During update the first preview of each incoming section is compared with the
 * stored one, and ids whose lead article changed are kept for hasFirstArticleInSectionChanged to
 * report once. Colours come from the section's scheme, the metadata premium scheme, or static
 * defaults set by ContentModelBase.init.
 */
package uk.co.tellelio.android.app.content.model;

import android.text.TextUtils;

import com.crashlytics.android.core.CrashlyticsCore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public final class ContentModel extends ContentModelBase
{
    /**
     * Ids whose leading preview changed in the latest update; each entry is removed by the first
     * query that finds it.
     */
    private final Set<String> firstInSectionChanged = new HashSet<>();

    /**
     * Must run before previewMap is replaced, because it compares old lists with new. On the first
     * load the map is empty, so nothing is flagged. Old first tmgId x and new y flags the id. An
     * empty or absent old list flags it even if the new list is empty. A new empty list after a
     * non-empty one is only logged.
     */
    private void checkForFirstArticleChanges(final Map<String, List<PreviewItem>> updatedPreviews)
    {
        // Flags from the previous update are dropped even if they were never queried.
        firstInSectionChanged.clear();

        if (!this.previewMap.isEmpty())
        {
            for (final String id : updatedPreviews.keySet())
            {
                final List<PreviewItem> oldList = this.previewMap.get(id);
                if (oldList == null || oldList.isEmpty())
                {
                    Timber.d("Section: %s has changed following refresh event!", id);
                    firstInSectionChanged.add(id);
                }
                else
                {
                    final List<PreviewItem> newList = updatedPreviews.get(id);
                    if (newList == null || newList.isEmpty())
                    {
                        Timber.d("New Section %s contains no previews!", id);
                    }
                    else if (!TextUtils.equals(oldList.get(0).getTmgId(), newList.get(0).getTmgId()))
                    {
                        Timber.d("Section: %s has changed following refresh event!", id);
                        firstInSectionChanged.add(id);
                    }
                }
            }
        }
    }

    /**
     * Caller holds the lock. An unknown id gives the static default scheme, which stays null until
     * init has run.
     */
    private ColourScheme getSectionColours(final String sectionId)
    {
        final NewsSection section = this.sectionLookup.get(sectionId);

        return section != null ? section.colourScheme() : defaultColourScheme;
    }

    public List<NewsSection> getAllAvailableSections()
    {
        synchronized (this)
        {
            return this.meta != null ? this.meta.allSections() : Collections.<NewsSection>emptyList();
        }
    }

    /**
     * For premium articles sectionId is ignored; the metadata's premium scheme is used, or the
     * static premium default before any metadata has loaded.
     */
    public ColourScheme getArticleColours(final String sectionId, final boolean premium)
    {
        synchronized (this)
        {
            return premium ? (this.meta != null ? this.meta.premiumColours() : defaultPremiumColourScheme)
                    : getSectionColours(sectionId);
        }
    }

    public ArticleInfo getArticleInfo(final int position)
    {
        synchronized (this)
        {
            Timber.d("getArticleInfo");
            ArticleInfo result = null;

            // Out-of-range positions, including any position before the first update, return null
            // and are logged to Crashlytics. A null element is logged and still returned.
            if (position >= 0 && position < this.articles.size())
            {
                final ArticleInfo info = this.articles.get(position);
                if (info == null)
                {
                    CrashlyticsCore.getInstance().log(
                            "ContentRepoImpl.getArticleInfo() - " + "element at position " + position + " is null");
                }

                result = this.articles.get(position);
            }
            else
            {
                CrashlyticsCore.getInstance().log(
                        "ContentRepoImpl.getArticleInfo() - return null. Size = " + this.articles.size() + " pos" +
                                " = " + position);
            }

            return result;
        }
    }

    public List<ArticleInfo> getArticles()
    {
        synchronized (this)
        {
            // This is a read-only copy taken under the lock, not a view of the live list. Later
            // updates do not change it.
            return Collections.unmodifiableList(new ArrayList<>(this.articles));
        }
    }

    /**
     * null until metadata has loaded; after that, a comma-joined list of enabled section uids.
     */
    public String getCurrentRefreshParam()
    {
        synchronized (this)
        {
            return this.meta != null ? this.meta.streamRequestParameter() : null;
        }
    }

    public List<NewsSection> getEnabledSections()
    {
        synchronized (this)
        {
            return this.meta != null ? this.meta.enabledSections() : Collections.<NewsSection>emptyList();
        }
    }

    /**
     * Returns the first enabled section in metadata order, or null when none is enabled or no
     * metadata has loaded.
     */
    public NewsSection getFirstSection()
    {
        synchronized (this)
        {
            NewsSection result = null;

            if (this.meta != null)
            {
                final List<NewsSection> sections = this.meta.enabledSections();

                if (!sections.isEmpty())
                {
                    result = sections.get(0);
                }
            }

            return result;
        }
    }

    public List<PreviewItem> getSectionPreviews(final String sectionId)
    {
        synchronized (this)
        {
            final List<PreviewItem> list = this.previewMap.get(sectionId);

            // Returns the list held in the map itself, not a copy; an unknown id gives an empty
            // list.
            return list != null ? list : Collections.<PreviewItem>emptyList();
        }
    }

    public List<ArticleInfo> getSponsored()
    {
        synchronized (this)
        {
            // Read-only copy, unaffected by later updates.
            return Collections.unmodifiableList(new ArrayList<>(this.sponsoredArticles));
        }
    }

    public ArticleInfo getSponsoredArticleInfo(final int position)
    {
        synchronized (this)
        {
            Timber.d("getSponsoredArticleInfo");
            ArticleInfo result = null;
            // Same range rules as getArticleInfo: out of range returns null with a log entry.
            if (position >= 0 && position < this.sponsoredArticles.size())
            {
                result = this.sponsoredArticles.get(position);
                if (result == null)
                {
                    CrashlyticsCore.getInstance().log(
                            "ContentRepoImpl.getSponsoredArticleInfo() " + "- element at position " + position +
                                    " is null");
                }
            }
            else
            {
                CrashlyticsCore.getInstance().log(
                        "ContentRepoImpl.getSponsoredArticleInfo() - return null. Position is out of range. " +
                                "Size = " + this.sponsoredArticles.size() + " pos" + " = " + position);
            }

            return result;
        }
    }

    /**
     * Reads and clears, so a second call for the same id returns false until a later update flags
     * it again.
     */
    public boolean hasFirstArticleInSectionChanged(final String sectionId)
    {
        boolean result = false;

        synchronized (this)
        {
            if (firstInSectionChanged.contains(sectionId))
            {
                Timber.d("First article CHANGED!");
                firstInSectionChanged.remove(sectionId);
                result = true;
            }
        }

        return result;
    }

    public boolean hasPreviews()
    {
        synchronized (this)
        {
            return !this.previewMap.isEmpty();
        }
    }

    public void update(final ContentModelUpdater delta)
    {
        // The whole replacement happens under one lock, so readers see either the old state or the
        // new, never a mix.
        synchronized (this)
        {
            this.articles.clear();
            // Copies the entries into the model's own list, so later changes to the delta's
            // article list do not show here.
            this.articles.addAll(delta.articles);

            this.sponsoredArticles.clear();
            this.sponsoredArticles.addAll(delta.sponsoredArticles);

            this.meta = delta.meta;

            // Runs before previewMap is cleared, while the old lists are still available for
            // comparison.
            checkForFirstArticleChanges(delta.previewMap);

            this.previewMap.clear();
            this.previewMap.putAll(delta.previewMap);

            this.sectionLookup.clear();
            this.sectionLookup.putAll(delta.sectionLookup);
        }
    }
}
