/*
 * Merges a Nitro gallery article and its gallery into one slideshow Article, taking the id, URL
 * and channel name from the article and the images from the gallery.
 */
package uk.co.tellelio.android.nitro.request.converter;

import uk.co.tellelio.android.model.Article;
import uk.co.tellelio.android.model.SubType;
import uk.co.tellelio.android.nitro.model.Image;
import uk.co.tellelio.android.nitro.model.gallery.article.GalleryArticle;
import uk.co.tellelio.android.nitro.model.gallery.gallery.Gallery;

/**
 * Converts a Nitro gallery {@link Gallery} and gallery article
 * {@link GalleryArticle} to a Baobab Article {@link uk.co.tellelio.android.model.Article}
 */

public class NitroGalleryToArticleConverter {

    public static Article convert(Gallery gallery, GalleryArticle galleryArticle) {
        Article article = new Article(galleryArticle.getTmgId());
        article.setSubType(SubType.TMGLSLIDESHOW);
        article.setPublicURL(galleryArticle.getUrl());
        article.setSectionName(galleryArticle.getChannelName());

        // Gallery images go in as slideshow images, not body images, in the order the gallery
        // lists them.
        for (Image image : gallery.getImages()) {
            article.addSlideShowImage(image.getUrl(), image.getCaption(), image.getCopyright());
        }
        return article;
    }
}
