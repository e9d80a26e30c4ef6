/*
 * Fetches one article in full JSON-LD form and records whether it has been read before handing it
 * on.
 */
package uk.co.tellelio.android.nitro.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import uk.co.tellelio.android.baobab.processors.ResponseProcessor;
import uk.co.tellelio.android.model.Article;
import uk.co.tellelio.android.services.MarkArticleAsReadHelper;

public class NitroArticleRequest extends NitroFullRequest<Article> {

    public NitroArticleRequest(int requestMethod, String url, Response.Listener<Article> listener,
            Response.ErrorListener errorListener, ResponseProcessor responseProcessor) {
        super(requestMethod, url, Article.class, listener, errorListener, responseProcessor);
    }

    /**
     * Runs during parseNetworkResponse: the shared Gson builds the Article, then
     * MarkArticleAsReadHelper inspects the same response for the read state, so listeners receive
     * the flag already set.
     */
    @Override
    protected Article deserializeJson(String json, NetworkResponse response) {
        Article article = super.deserializeJson(json, response);

        boolean read = MarkArticleAsReadHelper.isArticleRead(response);
        article.setRead(read);

        return article;
    }
}
