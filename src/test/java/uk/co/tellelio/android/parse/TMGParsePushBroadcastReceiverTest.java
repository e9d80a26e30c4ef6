/*
 * Sends the push-open broadcast and checks which activity the receiver starts: ArticleActivity
 * with the article id when the JSON payload names one, and HomeActivity when it does not. The
 * payload is a JSON string in the com.parse.Data extra.
 */
package uk.co.tellelio.android.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import uk.co.tellelio.android.LegacyServerTest;
import uk.co.tellelio.android.ui.HomeActivity;
import uk.co.tellelio.android.ui.article.ArticleActivity;

public class TMGParsePushBroadcastReceiverTest extends LegacyServerTest {

    @Test
    public void openedPushOpensItsArticle() {
        // setPackage makes the broadcast explicit to the app's own package.
        app.sendBroadcast(new Intent("com.parse.push.intent.OPEN").setPackage(app.getPackageName())
                .putExtra("com.parse.Data", "{\"alert\":\"Riverside park approved\",\"TMGNitroArticleId\":\"a1\"}"));

        // peek waits without removing the intent, so getNextStartedActivity still finds it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a1", article.getStringExtra("article_id"));
        // The default is true, so this passes only when the extra is present and false.
        assertFalse(article.getBooleanExtra("is_auth_needed", true));
    }

    @Test
    public void anOpenedPushWithNoArticleOpensTheHomeScreen() {
        app.sendBroadcast(new Intent("com.parse.push.intent.OPEN").setPackage(app.getPackageName())
                .putExtra("com.parse.Data", "{\"alert\":\"Polls open at 7am\"}"));

        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
