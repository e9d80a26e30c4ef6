/*
 * Opens the cartoon slideshow for the Alex cartoon. Its start intent carries a fixed article id
 * and a section name from resources, and it gives the base class the cached article URI for that
 * id and a share intent for the current image.
 */
package uk.co.tellelio.android.ui.article;

import android.content.Context;
import android.content.Intent;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.util.Util;

public class AlexCartoonSlideShowActivity extends CartoonSlideShowActivity {


    public static Intent getStartIntent(Context context) {
        //@formatter:off
        final Intent startIntent = new Intent( context, AlexCartoonSlideShowActivity.class );
        // The same id is passed to getArticleURI below, so the cache lookup finds this cartoon's
        // article.
        startIntent.putExtra( "article_id", "alex_cartoon_article_id" );
        startIntent.putExtra( "SECTION_NAME", context.getString( R.string.alex_cartoon_headline_section_name ) );
        return startIntent;
        //@formatter:on
    }


    @Override
    protected String getArticleCacheUrl() {
        return NitroManager.getInstance().getProfile().getArticleURI( "alex_cartoon_article_id" );
    }


    @Override
    protected Intent getShareCartoonIntent(String imageUrl) {
        return Util.createShareAlexCartoonIntent( getApplicationContext(), imageUrl );
    }
}
