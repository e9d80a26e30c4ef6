/*
 * Builds a Baobab Article from a Nitro article by copying its text and author fields, choosing a
 * subtype, adding its images in order, and pulling a YouTube video id out of embedded HTML.
 */
package uk.co.tellelio.android.nitro.request.converter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.tellelio.android.model.Article;
import uk.co.tellelio.android.model.SubType;
import uk.co.tellelio.android.nitro.model.Image;
import uk.co.tellelio.android.nitro.model.article.NitroArticle;
import uk.co.tellelio.android.util.TMGLog;

/**
 * Converts Nitro Article {@link uk.co.tellelio.android.nitro.model.article.NitroArticle} to
 * Baobab Article {@link uk.co.tellelio.android.model.Article}
 */

public class NitroArticleConverter {
    private static final TMGLog logger = TMGLog.getLogger(NitroArticleConverter.class);
    public static Article convert(NitroArticle nitroArticle) {
        Article article = new Article(nitroArticle.getTmgId());
        article.setBodyText(nitroArticle.getArticleBody());
        article.setHeadline(nitroArticle.getHeadline());
        // The Nitro headline fills both the headline and the summary headline.
        article.setSummaryHeadline(nitroArticle.getHeadline());
        article.setArticleAbstract(nitroArticle.getStandFirst());
        article.setAuthorName(nitroArticle.getAuthorName());
        article.setAuthorLocation(nitroArticle.getAuthorLocation());
        article.setAuthorJobTitle(nitroArticle.getAuthorJobTitle());

        // An embedded video overrides the Nitro type, so such an article is always a video
        // carrying the Nitro video URL; otherwise a null type gives a null subtype and an unknown
        // type gives a story.
        if (nitroArticle.hasEmbeddedVideoArticle()) {
            article.setSubType(SubType.TMGLVIDEO);
            article.setNitroVideoUrl(nitroArticle.getNitroVideoUrl());
        } else {
            SubType articleSubType = NitroToBaobabTypeConverter.convert(nitroArticle.getType());
            article.setSubType(articleSubType);
        }

        article.setPublishDate(nitroArticle.getPublishedDate());
        article.setPublicURL(nitroArticle.getPublicUrl());

        for (Image image : nitroArticle.getImages()) {
            article.addImage(image.getUrl(), image.getCaption(), image.getCopyright());
        }

        article.setOoyalaVideo(nitroArticle.getOoyalaEmbedCode());
        // The YouTube id is set only when external code exists, and it is null when that code
        // holds no YouTube embed.
        if (nitroArticle.getVideoExternalCode() != null) {
            String youtubeVideoId = extractYoutubeVideoId(nitroArticle.getVideoExternalCode());
            article.setYoutubeVideoId(youtubeVideoId);
        }
        logger.d("articleId: " + nitroArticle.getTmgId() + "; nitroType: " + nitroArticle.getType() + "; headlineSubType: " + article.getSubType());
        return article;
    }

    private static String extractYoutubeVideoId(String videoExternalCode) {
        String result = null;
        Pattern p = Pattern.compile(".*src=\"https://www.youtube.com/embed/([^\"]+)\".*");
        Matcher m = p.matcher(videoExternalCode);
        if (m.find()) {
            result = m.group(1);
        }
        return result;
    }
}
