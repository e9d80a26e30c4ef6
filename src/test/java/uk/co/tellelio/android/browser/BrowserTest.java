package uk.co.tellelio.android.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ViewFlipper;

import org.robolectric.Robolectric;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.browser.article.controller.ArticleFragment;
import uk.co.tellelio.android.browser.controller.BrowserActivity;
import uk.co.tellelio.android.content.AppGraphTest;
import uk.co.tellelio.android.content.model.StreamModel;

/**
 * Opens the article browser as the stream does when a card is tapped, on the stand-in server's
 * editorial stream (Twitter Kit pointed at the server too).
 */
public abstract class BrowserTest extends AppGraphTest {

    protected StreamModel stream;

    /**
     * The browser on the stream's article with this headline, once that article has loaded and the
     * connectivity check the browser starts has found the network (its menu actions need it).
     */
    protected BrowserActivity openArticle(String headline) {
        System.setProperty("twitter.api.url", "http://127.0.0.1:" + server.port()); // embedded tweets
        contentRepository.refreshAllEditorialContent();
        stream = loaded(contentRepository.editorialStream());
        int position = 0;
        while (!stream.getArticleInfo(position).getHeadline().equals(headline)) {
            position++;
        }
        Activity streamScreen = Robolectric.buildActivity(Activity.class).setup().get();
        BrowserActivity.Companion.launchBrowser(streamScreen, stream, position, 9001);
        Intent intent = shadowOf(streamScreen).getNextStartedActivityForResult().intent;
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().visible().get();
        idleUntil(() -> page(browser, headline) != null && browser.isOnline());
        return browser;
    }

    /** The page of the article with this headline, once the article is shown on it; else null. */
    public static ArticleFragment page(BrowserActivity browser, String headline) {
        for (Fragment fragment : browser.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ArticleFragment && fragment.getView() != null
                    && ((ViewFlipper) fragment.getView().findViewById(R.id.article_view_flipper)).getDisplayedChild() == 1
                    && ((ArticleFragment) fragment).currentArticle().getHeadline().equals(headline)) {
                return (ArticleFragment) fragment;
            }
        }
        return null;
    }

    protected static RecyclerView list(ArticleFragment page) {
        return page.getView().findViewById(R.id.list_body);
    }

    /** Taps the preview of the article's first item of this type; the intent it starts. */
    protected static Intent tapVideo(BrowserActivity browser, String headline, Class<?> type) {
        RecyclerView list = list(page(browser, headline));
        int position = 0;
        while (!type.isInstance(((FlexibleAdapter<?>) list.getAdapter()).getItem(position))) {
            position++;
        }
        list.scrollToPosition(position);
        int shown = position;
        idleUntil(() -> list.findViewHolderForAdapterPosition(shown) != null);
        list.findViewHolderForAdapterPosition(shown).itemView.findViewById(R.id.img_article).performClick();
        return shadowOf(browser).getNextStartedActivity();
    }
}
