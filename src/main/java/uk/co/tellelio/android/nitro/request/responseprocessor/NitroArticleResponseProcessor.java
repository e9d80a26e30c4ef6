/*
 * Reshapes an article response: the incoming JSON object is bound to NitroArticle with the shared
 * Gson from NitroManager. It is then converted to the app's Article model and turned back into a
 * JSON tree for the ArticleResponseProcessor base class.
 */
package uk.co.tellelio.android.nitro.request.responseprocessor;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import uk.co.tellelio.android.baobab.processors.ArticleResponseProcessor;
import uk.co.tellelio.android.model.Article;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.model.article.NitroArticle;
import uk.co.tellelio.android.nitro.request.converter.NitroArticleConverter;

public class NitroArticleResponseProcessor extends ArticleResponseProcessor {

    /**
     * Throws if the response is not a JSON object, because getAsJsonObject is called before any
     * binding.
     */
    @Override
    protected JsonElement getJsonElement(JsonElement response)
    {
        Gson gson = NitroManager.getInstance().getGson();
        JsonObject jsonObject = response.getAsJsonObject();
        NitroArticle nitroArticle = gson.fromJson(jsonObject, NitroArticle.class);
        Article article = NitroArticleConverter.convert(nitroArticle);
        JsonElement result = gson.toJsonTree(article);
        return result;
    }
}
