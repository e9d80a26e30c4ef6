/*
 * Opens the marathon article through BrowserTest's helpers and taps its Ooyala video asset. It
 * then starts the player activity with the intent that tap produced, and checks that the player
 * container's first child, a text view, shows the embed id and a playing state.
 */
package uk.co.tellelio.android.video.ooyala.controller;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.browser.BrowserTest;
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsOoyalaVideoAsset;

@RunWith(RobolectricTestRunner.class)
public class OoyalaVideoActivityTest extends BrowserTest {
    private static final String MARATHON = "Record crowd at the city marathon";

    @Test
    public void tappingAnArticlesVideoPlaysItsEmbedId() {
        OoyalaVideoActivity player = Robolectric.buildActivity(OoyalaVideoActivity.class,
                tapVideo(openArticle(MARATHON), MARATHON, NewsOoyalaVideoAsset.class)).setup().get();

        String shown = ((TextView) ((ViewGroup) player.findViewById(R.id.ooyala_player)).getChildAt(0)).getText().toString();
        // The shown text is the failure message, so a failing run prints what the player actually
        // displayed.
        assertTrue(shown, shown.contains("ooyala-marathon-1") && shown.contains("PLAYING"));
    }
}
