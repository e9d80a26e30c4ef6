/*
 * Starts YouTubeActivity the way a tap on the marathon article's YouTube asset would, and checks
 * that the player container's text names the video id and a playing state. A second test starts
 * the activity with an empty video id and checks that it closes itself during setup.
 */
package uk.co.tellelio.android.video.youtube.controller;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.browser.BrowserTest;
import uk.co.tellelio.android.browser.article.ui.model.assets.NewsYouTubeVideoAsset;

@RunWith(RobolectricTestRunner.class)
public class YouTubeActivityTest extends BrowserTest {
    private static final String MARATHON = "Record crowd at the city marathon";

    @Test
    public void tappingAnArticlesYouTubeVideoPlaysItsId() {
        YouTubeActivity player = Robolectric.buildActivity(YouTubeActivity.class,
                tapVideo(openArticle(MARATHON), MARATHON, NewsYouTubeVideoAsset.class)).setup().get();

        String shown = ((TextView) ((ViewGroup) player.findViewById(R.id.youtube_player)).getChildAt(0)).getText().toString();
        // The shown text is the failure message, so a failing run prints what the player
        // displayed.
        assertTrue(shown, shown.contains("yt-marathon-1") && shown.contains("PLAYING"));
    }

    @Test
    public void closesWhenTheVideoCannotBePlayed() {
        // An empty youtube_id stands for a video that cannot be played; the activity is expected
        // to be finishing once setup returns.
        Intent noVideo = new Intent(context, YouTubeActivity.class).putExtra("youtube_id", "");
        assertTrue(Robolectric.buildActivity(YouTubeActivity.class, noVideo).setup().get().isFinishing());
    }
}
