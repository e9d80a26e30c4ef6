/*
 * Shared string and number constants for the nitro code: article type and section names, the ids
 * of the two cartoon gallery articles, a preference key, an endpoint, and HTTP header names and
 * values.
 */
package uk.co.tellelio.android.nitro;

/**
 * Constants for the nitro repository.
 */
public class NitroConstants {
    public static final String NITRO_STORY_ARTICLE = "StoryArticle";
    public static final String NITRO_LIVE_ARTICLE = "LiveArticle";
    public static final String NITRO_VIDEO_ARTICLE = "VideoArticle";
    public static final String NITRO_GALLERY_ARTICLE = "GalleryArticle";
    public static final String TOP_STORIES_SECTION_NAME = "News";
    /**
     * Each cartoon id is used twice: as the id of the built gallery Article, and, through the
     * profile's getArticleURI, as its request-cache key.
     */
    public static final String MATT_CARTOON_ARTICLE_ID = "matt_cartoon_article_id";
    public static final String ALEX_CARTOON_ARTICLE_ID = "alex_cartoon_article_id";
    public static final int MATT_CARTOON_HEADLINE_ITEM_POSITION = 8;
    public static final int ALEX_CARTOON_HEADLINE_ITEM_POSITION = 8;
    public static final String NUMBER_OF_ATTEMPTS_TO_MIGRATE_TO_NITRO_IDENTITY = "number_of_attempts_to_migrate";

    public static final String SILVER_A_ENDPOINT = "https://silverb-api.example";

    public static final String CONTENT_TYPE_HEADER = "Content-Type";
    public static final String ACCEPT_HEADER = "Accept";
    public static final String APPLICATION_JSON = "application/json";
    public static final String APP_ID_HEADER = "app_id";
    public static final String APP_KEY_HEADER = "app_key";
}
