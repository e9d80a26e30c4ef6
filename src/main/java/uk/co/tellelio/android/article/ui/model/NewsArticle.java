/*
 * Holds the display-ready view of an article: metadata copied from the content model or from list
 * info, plus the ordered list of display items to render. It is built either in full from an
 * Article together with its converted item list, or as a stub from ArticleInfo alone that carries
 * only a headline item. isFullArticle tells the two apart. Regwall queries read the optional
 * Regwall and fall back to defaults when there is none.
 */
package uk.co.tellelio.android.article.ui.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uk.co.tellelio.android.app.content.model.ArticleInfo;
import uk.co.tellelio.android.app.content.model.ColourScheme;
import uk.co.tellelio.android.article.ui.model.assets.NewsAssetItem;
import uk.co.tellelio.android.article.ui.model.assets.NewsHeadlineAsset;
import uk.co.tellelio.corelib.contentapi.model.Article;
import uk.co.tellelio.corelib.contentapi.model.Author;
import uk.co.tellelio.corelib.contentapi.model.Regwall;
import uk.co.tellelio.corelib.contentapi.model.Sponsor;

public final class NewsArticle {
    private final List<Author> authors;

    /** The current body asset list state.  */
    private final List<NewsAssetItem> body;
    private final int articleType;
    private final String sectionUid;
    private final String headline;
    private final String tmgId;
    private final String pageId;
    private final String dfpAdZone;
    private final String sectionName;
    private final String websiteUrl;
    private final Sponsor sponsor;
    private final boolean isPremium;
    private final boolean isSponsored;
    private final boolean isLive;
    private final int starRating;
    private final String source;
    private final boolean isStubArticle;
    /**
     * Null for stubs and whenever the article's regwall() returned null; the regwall getters below
     * fall back in that case.
     */
    @Nullable private final Regwall regwall;

    /**
     * Used by ArticleTransformer. The list is stored as given, so later changes the caller makes
     * to it appear in this article's body.
     */
    NewsArticle(final ArticleInfo info, final Article article, final List<NewsAssetItem> assetList) {
        articleType = article.getType();
        sectionUid = article.getBusinessSegment();
        headline = article.getHeadline();
        tmgId = article.getTmgId();
        pageId = article.getPageId();
        dfpAdZone = article.dfpAdZone();
        sectionName = info.getSectionName();
        websiteUrl = article.getWebsiteUrl();
        sponsor = article.getSponsor();
        authors = article.getAuthors();
        isPremium = article.isPremium();
        isSponsored = article.isSponsored();
        isLive = article.isLive();
        starRating = article.getStarRating();
        body = assetList;
        isStubArticle = false;
        source = info.getSource();
        regwall = article.regwall();
    }

    /**
     * Stub built from list info. It has no ad zone, sponsor, authors or regwall, a star rating of
     * 0, a fixed placeholder website URL, and a body holding just the headline item.
     */
    public NewsArticle(final ArticleInfo info,
                       final ColourScheme articleColourScheme) {
        this.articleType = info.getArticleType();
        this.sectionUid = info.getSectionUid();
        this.headline = info.getHeadline();
        this.tmgId = info.getTmgId();
        this.pageId = info.getPageId();
        this.dfpAdZone = null;
        this.sectionName = info.getSectionName();
        this.websiteUrl = "http://www.newspaper.example";
        this.sponsor = null;
        this.authors = Collections.emptyList();
        this.isPremium = info.isPremium();
        this.isSponsored = info.isSponsored();
        this.isLive = info.isLive();
        this.starRating = 0;
        this.body = new ArrayList<>();
        this.body.add(new NewsHeadlineAsset(info, articleColourScheme));
        this.isStubArticle = true;
        this.source = info.getSource();
        this.regwall = null;
    }

    @NonNull
    public List<Author> getAuthors() {
        return authors;
    }

    @NonNull
    public List<NewsAssetItem> getBodyAssetList() {
        return body;
    }

    @Nullable
    public String getDfpAdZone() {
        return dfpAdZone;
    }

    @NonNull
    public String getHeadline() {
        return headline;
    }

    @Nullable
    public String getPageId() {
        return pageId;
    }

    @Nullable
    public Regwall getRegwall() {
        return regwall;
    }

    @Nullable
    public String getSectionName() {
        return sectionName;
    }

    @Nullable
    public String getSectionUid() {
        return sectionUid;
    }

    @Nullable
    public String getSource() {
        return source;
    }

    @Nullable
    public Sponsor getSponsor() {
        return sponsor;
    }

    @Nullable
    public String getTmgId() {
        return tmgId;
    }

    public int getType() {
        return articleType;
    }

    @NonNull
    public String getWebsiteUrl() {
        return websiteUrl;
    }

    /**
     * Compares against the "no" fallback from regwallType, so a present regwall of any other type
     * counts. For example, type "soft" makes both this and hasSoftRegwall true.
     */
    public boolean hasRegwall() {
        return !regwallType().equals("no");
    }

    /**
     * Null-safe: false when there is no regwall or its type isn't "soft".
     */
    public boolean hasSoftRegwall() {
        return regwall != null && "soft".equals(regwall.wallType());
    }

    public boolean isFullArticle() {
        return !isStubArticle;
    }

    public boolean isLive() {
        return isLive;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public boolean isSponsored() {
        return isSponsored;
    }

    /**
     * Gives an empty string rather than null when there is no regwall.
     */
    @NonNull
    public String regwallChannel() {
        return regwall != null ? regwall.channel() : "";
    }

    /**
     * "no" stands in for a missing regwall, which hasRegwall relies on.
     */
    @NonNull
    public String regwallType() {
        return regwall != null ? regwall.wallType() : "no";
    }

    public int starRating() {
        return starRating;
    }

}
