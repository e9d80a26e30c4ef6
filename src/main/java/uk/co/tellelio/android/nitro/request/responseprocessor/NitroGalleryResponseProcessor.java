/*
 * Turns a raw gallery response into Article JSON. The body bytes are decoded and parsed, bound to
 * a Gallery, and merged by NitroGalleryToArticleConverter with the GalleryArticle given at
 * construction. Unlike the other processors, it works on the NetworkResponse directly and returns
 * a JSON string rather than a tree.
 */
package uk.co.tellelio.android.nitro.request.responseprocessor;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;

import uk.co.tellelio.android.baobab.processors.ResponseProcessor;
import uk.co.tellelio.android.model.Article;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.model.gallery.article.GalleryArticle;
import uk.co.tellelio.android.nitro.model.gallery.gallery.Gallery;
import uk.co.tellelio.android.nitro.request.converter.NitroGalleryToArticleConverter;

public class NitroGalleryResponseProcessor extends ResponseProcessor {

    /**
     * Article-side data paired with every gallery this instance processes; set once in the
     * constructor.
     */
    private GalleryArticle galleryArticle;

    public NitroGalleryResponseProcessor(GalleryArticle galleryArticle)
    {
        this.galleryArticle = galleryArticle;
    }

    @Override
    public String processResponse(NetworkResponse networkResponse)
            throws UnsupportedEncodingException {

        // The charset is taken from the response headers; an unrecognised name makes the String
        // constructor throw UnsupportedEncodingException, which processResponse passes on to its
        // caller.
        String charsetName = HttpHeaderParser.parseCharset(networkResponse.headers);
        String jsonString = new String(networkResponse.data, charsetName);

        JsonElement response = new JsonParser().parse(jsonString);
        JsonObject jsonObject = response.getAsJsonObject();

        Gson gson = NitroManager.getInstance().getGson();
        Gallery nitroGallery = gson.fromJson(jsonObject, Gallery.class);
        Article article = NitroGalleryToArticleConverter.convert(nitroGallery, galleryArticle);

        return gson.toJson(article);
    }
}
