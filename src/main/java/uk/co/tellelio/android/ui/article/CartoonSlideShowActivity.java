/*
 * Base slideshow activity for cartoon articles that reads its article only from the Volley
 * response cache, decodes it with the charset from the cached headers, and parses it with Gson.
 * When the cache has no entry for the URL, nothing is loaded. The share target follows the visible
 * image: shareIntentURL starts at the first slide and is replaced on each page change.
 * setShareIntent either hands the intent to the share provider or keeps it in shareIntent until
 * onCreateOptionsMenu applies it. Subclasses supply the cache key and build the share intent.
 */
package uk.co.tellelio.android.ui.article;

import android.content.Intent;
import android.view.Menu;

import com.android.volley.Cache;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import uk.co.tellelio.android.model.Article;
import uk.co.tellelio.android.model.Image;
import uk.co.tellelio.android.model.ImageSource;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.request.NitroRequestQueueManager;
import uk.co.tellelio.android.util.TMGLog;

public abstract class CartoonSlideShowActivity extends SlideshowActivity {


    private static final TMGLog logger = TMGLog.getLogger( CartoonSlideShowActivity.class );

    private Intent shareIntent;

    @Override
    protected void loadArticle() {
        Cache cache = NitroRequestQueueManager.getRequestQueue().getCache();
        Cache.Entry entry = cache.get( getArticleCacheUrl() );
        if ( entry != null ) {
            String data = null;
            // The charset comes from the cached response headers; if Java rejects that name, the
            // bytes are decoded with the platform default charset instead.
            String param = HttpHeaderParser.parseCharset( entry.responseHeaders );
            try {
                data = new String( entry.data, param );
            } catch ( UnsupportedEncodingException e ) {
                data = new String( entry.data );
            }
            article = NitroManager.getInstance().getGson().fromJson( data, Article.class );

            // Create a dummy intent with first image in the article
            shareIntentURL = ( ( ImageSource ) ( ( Image ) article.getSlideShowImages().get( 0 ) ).getSources().get( 0 ) ).getSource();
            setSlideShowAdapter();

            checkSubscriptionState();
            markArticleAsRead();
        }
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {

        boolean ret = super.onCreateOptionsMenu( menu );

        // Applies an intent that setShareIntent saved while the share provider was still null.
        if ( shareIntent != null ) {
            shareActionProvider.setShareIntent( shareIntent );
        }
        return ret;
    }

    @Override
    protected void setShareIntent() {
        if ( shareActionProvider != null ) {

            // Use exsisting method
            String imageUrl = shareIntentURL;
            shareActionProvider.setShareIntent( getShareCartoonIntent( imageUrl ) );
            // Cleared so that a later menu creation does not replace the provider's intent with an
            // older image.
            shareIntent = null;
        } else {
            // Save intent for when menu is create
            shareIntent = getShareCartoonIntent( shareIntentURL );
        }
    }

    @Override
    protected void onPageSelected( int position ) {
        super.onPageSelected( position );

        // Make sure we share the correct image
        String imageUrl = getAdapter().getImageSource( position );
        shareIntentURL = imageUrl;
        setShareIntent();
        
        logger.d("New share intent for url: "+ imageUrl);
    }

    protected abstract Intent getShareCartoonIntent ( String imageUrl );
    protected abstract String getArticleCacheUrl();
}
