/*
 * Shared state for ContentModel: the article lists, the preview map, the section lookup and the
 * current metadata, plus two static default colour schemes. init must run with a Context before
 * lookups fall back to a default, because both defaults stay null until it does.
 */
package uk.co.tellelio.android.app.content.model;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.tellelio.android.app.R;

abstract class ContentModelBase
{
    /**
     * Static, so one pair of defaults serves every model instance; init sets them.
     */
    protected static ColourScheme defaultColourScheme;
    protected static ColourScheme defaultPremiumColourScheme;

    protected final List<ArticleInfo> articles = new ArrayList<>();
    protected final Map<String, List<PreviewItem>> previewMap = new HashMap<>();
    protected final List<ArticleInfo> sponsoredArticles = new ArrayList<>();
    protected final Map<String, NewsSection> sectionLookup = new HashMap<>();

    protected ContentMeta meta;

    /**
     * Reads six colour resources into a standard and a premium default; calling it again replaces
     * both schemes.
     */
    public static void init(final Context context)
    {
        final int defaultPrim = ContextCompat.getColor(context, R.color.tmgTints_01_primary);
        final int defaultSec = ContextCompat.getColor(context, R.color.tmgTints_01_secondary);
        final int defaultAcc = ContextCompat.getColor(context, R.color.tmgTints_01_accessible);
        defaultColourScheme = new ColourScheme(defaultPrim, defaultSec, defaultAcc);

        final int pDefaultPrim = ContextCompat.getColor(context, R.color.tmgTints_07_primary);
        final int pDefaultSec = ContextCompat.getColor(context, R.color.tmgTints_07_secondary);
        final int pDefaultAcc = ContextCompat.getColor(context, R.color.tmgTints_07_accessible);
        defaultPremiumColourScheme = new ColourScheme(pDefaultPrim, pDefaultSec, pDefaultAcc);
    }
}
