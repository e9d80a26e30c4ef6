/*
 * Mutable result of one stream remap: the mapper appends preview items and article infos, and
 * screens then read them through the StreamModel overrides. Previews are grouped by section uid in
 * insertion order. Editorial and sponsored articles sit in separate lists, and the index each add
 * method returns is the position the matching getter accepts. The first preview added for each
 * section is recorded in firstArticleMap. checkForFirstArticleChanges compares that map with the
 * map from the previous load and collects the uids of sections that differ.
 */
package uk.co.tellelio.android.content.stream;

import android.text.TextUtils;

import com.crashlytics.android.core.CrashlyticsCore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

import uk.co.tellelio.android.content.model.ArticleInfo;
import uk.co.tellelio.android.content.model.ColourScheme;
import uk.co.tellelio.android.content.model.ContentMeta;
import uk.co.tellelio.android.content.model.NewsSection;
import uk.co.tellelio.android.content.model.PreviewItem;
import uk.co.tellelio.android.content.model.StreamModel;

/**
 * Final result for the loaded stream
 * Extends StreamModel so the data can be accessed through it.
 *
 * Includes methods for data access but can
 * only be instantiated from this package.
 */
public final class StreamModelData extends StreamModel {

    /**
     * Section uids whose first item differs from the previous load; filled only by
     * checkForFirstArticleChanges.
     */
    @Deprecated
    private final Set<String> firstInSectionChanged = new HashSet<>();

    /**
     * Editorial articles only; an article's index here is its stream position.
     */
    private final List<ArticleInfo> articles = new ArrayList<>();
    private final List<ArticleInfo> sponsoredArticles = new ArrayList<>();
    /**
     * Keyed by section uid. getPreviews joins the sections in HashMap order, which need not match
     * the stream's section order, but previews keep their order within each section.
     */
    private final Map<String, List<PreviewItem>> previewMap = new HashMap<>();
    /**
     * Filled once in the constructor from every section in the content meta; getSection returns
     * null for any uid not there, and the mapper uses that to skip sections.
     */
    private final Map<String, NewsSection> sectionLookup = new HashMap<>();
    /**
     * Section uid to the id of the first preview item added for that section, of whatever kind.
     */
    private final Map<String, String> firstArticleMap = new HashMap<>();

    StreamModelData(final String streamId,
                    final ContentMeta contentMeta) {
        super(streamId, contentMeta);

        for(final NewsSection newsSection : contentMeta.allSections()) {
            sectionLookup.put(newsSection.uid(), newsSection);
        }
    }

    @Override
    public List<PreviewItem> getSectionPreviews(final String sectionId) {
        // Sections that received no previews give an empty list, not null.
        return previewMap.get(sectionId) != null ? previewMap.get(sectionId) : Collections.emptyList();
    }

    @Override
    public List<PreviewItem> getPreviews() {
        // Builds a new flat list on each call, so changes to it do not reach previewMap.
        List<PreviewItem> allPreviews = new ArrayList<>();
        for(final String key : previewMap.keySet()) {
            allPreviews.addAll(previewMap.get(key));
        }
        return allPreviews;
    }

    @Override
    public List<ArticleInfo> getArticles() {
        // Read-only views over the live lists: later add calls still show through them.
        return Collections.unmodifiableList(articles);
    }

    @Override
    public List<ArticleInfo> getSponsored() {
        return Collections.unmodifiableList(sponsoredArticles);
    }

    @Override
    public ArticleInfo getArticleInfo(final int articlePosition) {

        Timber.d("getArticleInfo");

        // An out-of-range position is logged and returns null; no exception is thrown.
        if (articlePosition < 0 || articlePosition >= articles.size()) {
            CrashlyticsCore.getInstance().log("ContentRepoImpl.getArticleInfo() - return null. Size = " + articles
                    .size() + " pos = " + articlePosition);
            return null;
        }

        // A null element is logged and is still returned.
        if (articles.get(articlePosition) == null) {
            CrashlyticsCore.getInstance().log("ContentRepoImpl.getArticleInfo() - element at position " + articlePosition + " is null");
        }

        final ArticleInfo result = articles.get(articlePosition);
        return result;
    }

    @Override
    public ArticleInfo getSponsoredArticleInfo(final int articlePosition) {

        Timber.d("getSponsoredArticleInfo");

        if (articlePosition < 0 || articlePosition >= sponsoredArticles.size()) {
            final String message = "ContentRepoImpl.getSponsoredArticleInfo() - return null. Position is out of range. Size = " + sponsoredArticles.size() + " pos = " + articlePosition;

            CrashlyticsCore.getInstance().log(message);

            return null;
        }

        final ArticleInfo result = sponsoredArticles.get(articlePosition);

        if (result == null) {
            final String message = "ContentRepoImpl.getSponsoredArticleInfo() - element at position " + articlePosition + " is null";
            CrashlyticsCore.getInstance().log(message);
        }

        return result;
    }

    @Override
    public Map<String, String> getFirstArticleTmgId() {
        // Returns the live map, so the caller sees later addPreviewItem calls.
        return firstArticleMap;
    }

    public NewsSection getSection(final String sectionId) {
        return sectionLookup.get(sectionId);
    }

    public void addPreviewItem(final PreviewItem previewItem) {
        final String sectionId = previewItem.getSectionUid();

        List<PreviewItem> sectionPreviews = previewMap.get(sectionId);

        // Only the first item for a section creates its list and records its id; later items only
        // append.
        if (sectionPreviews == null) {
            sectionPreviews = new ArrayList<>();
            previewMap.put(sectionId, sectionPreviews);
            // Section first preview of this refresh
            firstArticleMap.put(sectionId, previewItem.getTmgId());
        }

        //Here we insert or append Previews to the Section
        sectionPreviews.add(previewItem);
    }

    public int addArticleInfo(final ArticleInfo articleInfo) {
        articles.add(articleInfo);
        // The index of the item just added. Example: the third article returns 2.
        return articles.size() - 1;
    }

    public int addSponsoredArticle(final ArticleInfo article) {
        sponsoredArticles.add(article);
        return sponsoredArticles.size() - 1;
    }

    /**
     * Marks endpoints on editorial articles only. Example: 0 articles marks nothing, 1 marks it
     * single, and 3 marks index 0 first and index 2 last.
     */
    public void setPositionEndpoints() {
        final int size = articles.size();
        switch (size) {
            case 0:
                break;
            case 1:
                articles.get(0).setIsSingle();
                break;
            default:
                articles.get(0).setIsFirst();
                articles.get(articles.size() - 1).setIsLast();
        }
    }

    /**
     * Checks if the top article within each section has remained the same or has changed.
     */
    @Deprecated
    public void checkForFirstArticleChanges(final Map<String, String> originalFirstArticles) {
        // A null or empty previous map means there is nothing to compare, so no section is
        // flagged.
        if (originalFirstArticles == null || originalFirstArticles.isEmpty()) {
            return;
        }

        // Walks this load's sections only; a section present only in the previous map is never
        // flagged.
        for (final String key : firstArticleMap.keySet()) {
            final String refreshedTmgId = originalFirstArticles.get(key);

            // A section with no id in the previous map, or an empty one, is flagged as changed.
            if (refreshedTmgId == null || refreshedTmgId.isEmpty()) {
                Timber.d("Section: %s has changed following refresh event!", key);
                firstInSectionChanged.add(key);
            } else {
                // The id recorded in this load is compared null-safely with the previous one and
                // flagged only when they differ; an empty current id is logged and not flagged.
                final String oldFirstArticle = firstArticleMap.get(key);

                if (oldFirstArticle == null || oldFirstArticle.isEmpty()) {
                    Timber.d("New Section %s contains no previews!", key);
                } else if(!TextUtils.equals(oldFirstArticle, refreshedTmgId)) {
                    Timber.d("Section: %s has changed following refresh event!", key);
                    firstInSectionChanged.add(key);
                }
            }
        }
    }

    @Override
    protected final ColourScheme getSectionColours(final String sectionId) {
        // A uid not in the content meta falls back to the StreamModel colours.
        final NewsSection newsSection = sectionLookup.get(sectionId);
        return newsSection != null
                ? newsSection.colourScheme()
                : super.getSectionColours(sectionId);
    }
}
