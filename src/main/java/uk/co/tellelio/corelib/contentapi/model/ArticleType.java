/*
 * Maps a content-type string to an int code; unrecognised strings and "standardArticle" both give
 * 2000, while a null string makes the switch throw NullPointerException.
 */
package uk.co.tellelio.corelib.contentapi.model;

@SuppressWarnings("WeakerAccess")
public class ArticleType {

    static int fromString(String string) {
        switch (string) {
            case "videoArticle":
                return 2001;

            case "liveArticle":
                return 2002;

            case "commentArticle":
                return 2003;

            case "imageGallery":
                return 2004;

            case "standardArticle":
            default:
                return 2000;
        }
    }
}
