/*
 * Abstract base for stream models that supply previews, article details and sponsored articles to
 * the UI, and that pick colour schemes for articles. Colours come from the ContentMeta passed to
 * the constructor when there is one. Otherwise they fall back to static default schemes built from
 * app resources in init. init must therefore run before any fallback is read, or the fallback is
 * null. The section parameter used for the request is kept so callers can tell when the enabled
 * sections have since changed.
 */
package uk.co.tellelio.android.content.model;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import uk.co.tellelio.android.R;

/**
 * Base class providing collections and interface to presentable items.
 */
public abstract class StreamModel {

    /**
     * Static and shared by every model. Null until init runs, and replaced on each later call.
     */
    private static ColourScheme defaultColourScheme;
    private static ColourScheme defaultPremiumColourScheme;
    private static ColourScheme defaultFollowStreamColourScheme;


    /**
     * Reads the push, premium and follow stream colour resources. The general default scheme is
     * built from the push colours.
     */
    public static void init(Context context) {
        int primary = ContextCompat.getColor(context, R.color.push_primary);
        int secondary = ContextCompat.getColor(context, R.color.push_secondary);
        int accessible = ContextCompat.getColor(context, R.color.push_accecssible);

        defaultColourScheme = new ColourScheme(primary, secondary, accessible);

        primary = ContextCompat.getColor(context, R.color.premium_primary);
        secondary = ContextCompat.getColor(context, R.color.premium_secondary);
        accessible = ContextCompat.getColor(context, R.color.premium_accecssible);

        defaultPremiumColourScheme = new ColourScheme(primary, secondary, accessible);

        primary = ContextCompat.getColor(context, R.color.follow_stream_primary);
        secondary = ContextCompat.getColor(context, R.color.follow_stream_secondary);
        accessible = ContextCompat.getColor(context, R.color.follow_stream_accecssible);

        defaultFollowStreamColourScheme = new ColourScheme(primary, secondary, accessible);
    }

    private final ContentMeta meta;
    /**
     * The section parameter string the data was requested with. It is compared with the current
     * meta in haveSelectedSectionsChanged.
     */
    private final String requestSectionParam;

    protected StreamModel(String requestSectionParam, ContentMeta meta) {
        this.meta = meta;
        this.requestSectionParam = requestSectionParam;
    }

    /**
     * Returns a humanized form of the data of this model.
     */
    public abstract List<PreviewItem> getPreviews();

    /**
     * Returns a humanized form of the data of this model with a given sectionUid.
     */
    public abstract List<PreviewItem> getSectionPreviews(String sectionUid);

    /**
     * Spawns an info representation detailing the article linked at the given position.
     */
    public abstract ArticleInfo getArticleInfo(int articlePosition);

    /**
     * Spawns a list of details covering the articles behind the items.
     */
    public abstract List<ArticleInfo> getArticles();

    public abstract List<ArticleInfo> getSponsored();

    public abstract ArticleInfo getSponsoredArticleInfo(int articlePosition);

    public abstract Map<String, String> getFirstArticleTmgId();

    /**
     * Subclasses override this to mark an error model. The base class reports no error.
     */
    public boolean isError() {
        return false;
    }

    /**
     * Premium articles ignore the section uid and use the meta's premium scheme. Non-premium
     * articles go through getSectionColours, which subclasses may override per section.
     */
    public final ColourScheme getArticleColours(String sectionUid, boolean isPremium) {
        if (isPremium) {
            return meta != null ? meta.premiumColours() : defaultPremiumColourScheme;
        } else {
            return getSectionColours(sectionUid);
        }
    }

    /**
     * Passes null as the section uid, so any override of getSectionColours must accept null.
     */
    public final ColourScheme getArticleColours(boolean isPremium) {
        if(isPremium){
            return meta != null ? meta.premiumColours() : defaultPremiumColourScheme;
        }else{
            return getSectionColours(null);
        }
    }

    /**
     * The base class returns the push default scheme for every uid, including null.
     */
    protected ColourScheme getSectionColours(String sectionUid){
        return defaultColourScheme;
    }

    protected final ColourScheme getFollowStreamColours(){
        return meta != null ? meta.followColours() : defaultFollowStreamColourScheme;
    }

    public final ContentMeta getMeta() {
        return meta;
    }

    /**
     * True when the joined uids of the currently enabled sections differ from the request
     * parameter. For example, requested news,sport but now news gives true. With no meta the
     * current value is null, so this is true unless requestSectionParam is also null.
     */
    public final boolean haveSelectedSectionsChanged() {
        String param = meta != null ? meta.streamRequestParameter() : null;
        return !TextUtils.equals(requestSectionParam, param);
    }
}
