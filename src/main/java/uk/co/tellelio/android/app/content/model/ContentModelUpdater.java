package uk.co.tellelio.android.app.content.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers add articles and preview items through this. The underlying collections live in
 * ContentModelBase
 */
public final class ContentModelUpdater extends ContentModelBase {

    /**
     * Sections are indexed once here, so sections added to meta later are not found by getSection
     * or getSectionColours.
     */
    public ContentModelUpdater(ContentMeta meta) {
        this.meta = meta;

        // Build a map for fast lookup by uid
        for (NewsSection section : meta.allSections()) {
            sectionLookup.put(section.uid(), section);
        }
    }

    /**
     * Get the section's colour scheme, or the default scheme if the section is unknown
     */
    private ColourScheme getSectionColours(String uid) {
        NewsSection section = sectionLookup.get(uid);
        // An unknown uid gives defaultColourScheme instead of failing the lookup.
        return section != null ? section.colourScheme() : defaultColourScheme;
    }

    /**
     * Add an article.
     * @return the index of the added article
     */
    public int addArticleInfo(ArticleInfo info) {
        articles.add(info);
        // Returns the new article's position, e.g. 0 for the first article added.
        return articles.size() - 1;
    }

    /**
     * Add a preview item, grouped by the uid of the section it belongs to.
     */
    public void addPreviewItem(PreviewItem item) {
        String sectionUid = item.getSectionUid();
        List<PreviewItem> previews = previewMap.get(sectionUid);

        // If we've not used this uid before, initialise an empty container
        if (previews == null) {
            previews = new ArrayList<>();
            // The new list goes into the map before the add, so later items with the same uid join
            // it.
            previewMap.put(sectionUid, previews);
        }

        previews.add(item);
    }

    /**
     * Add a sponsored article.
     * @return the index of the added sponsored article
     */
    public int addSponsoredArticle(ArticleInfo info) {
        sponsoredArticles.add(info);
        return sponsoredArticles.size() - 1;
    }

    /**
     * Get the articles colour theme. If it is a Premium article, set the correct theme.
     */
    public ColourScheme getArticleColours(String uid, boolean isPremium) {
            // Premium takes priority over section colours, even when the uid is unknown.
            return isPremium ? meta.premiumColours() : getSectionColours(uid);
    }

    /**
     * Get the section from a uid
     */
    public NewsSection getSection(String uid) {
        return sectionLookup.get(uid);
    }

    /**
     * Set first and last article endpoints for an article. Call this once you're finished creating
     * and adding all articles for a contentBatch
     */
    public void setPositionEndpoints() {
        // A lone article is marked single rather than both first and last. With no articles,
        // nothing is marked. Middle articles are left untouched.
        switch (articles.size()) {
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

}
