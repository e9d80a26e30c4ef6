/*
 * Handles a tapped push notification: it reads the article id from the push payload, fetches that
 * article through the Nitro request manager, then opens it via GoogleDeepLinkActivity. A payload
 * that cannot be read, or a failed fetch, sends the user to HomeActivity instead through the same
 * error listener.
 */
package uk.co.tellelio.android.parse;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.parse.ParsePushBroadcastReceiver;

import uk.co.tellelio.android.model.Article;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.ui.GoogleDeepLinkActivity;
import uk.co.tellelio.android.ui.HomeActivity;
import uk.co.tellelio.android.util.TMGLog;

public class TMGParsePushBroadcastReceiver extends ParsePushBroadcastReceiver {
    private static final TMGLog logger = TMGLog.getLogger(TMGParsePushBroadcastReceiver.class);



    @Override
    protected void onPushOpen(final Context context, Intent intent) {

        String pushDataStr = intent.getStringExtra(KEY_PUSH_DATA);

        final String articleId;
        // Any RuntimeException counts as a bad payload: a missing extra, text that is not a JSON
        // object, or an absent TMGNitroArticleId key (get returns null, so getAsString throws).
        // Reusing the error listener makes this fallback match a failed fetch.
        try {
            JsonElement pushData = new JsonParser().parse(pushDataStr);

            articleId = pushData
                    .getAsJsonObject()
                    .get("TMGNitroArticleId")
                    .getAsString();
        } catch (RuntimeException e) {
            errorListener(context).onErrorResponse(new VolleyError(e));
            return;
        }
        logger.i("[onPushOpen] TMGNitroArticleId="+ articleId);

        NitroManager.getInstance().getNitroRequestManager()
                .getArticle(articleSuccessListener(context, articleId), errorListener(context), articleId, this);

    }

    private Response.ErrorListener errorListener(final Context context) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                logger.w("Error loading article. Opening Top Stories");

                Intent intent = new Intent(context, HomeActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because the context belongs to a receiver,
                // not an Activity; combined with CLEAR_TASK it clears the existing task so
                // HomeActivity starts fresh.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        };
    }

    private Response.Listener<Article> articleSuccessListener(final Context context, final String articleId) {
        return new Response.Listener<Article>() {
            @Override
            public void onIntermediateResponse(Article article) {}

            @Override
            public void onFinalResponse(Article article, boolean b) {
                logger.i("Article loaded successfully. Opening it");

                Intent openArticleIntent = GoogleDeepLinkActivity.buildShowStoryIntent(context, articleId);
                openArticleIntent.putExtra("navigate_from_push_notification", true);
                context.startActivity(openArticleIntent);
            }
        };
    }
}
