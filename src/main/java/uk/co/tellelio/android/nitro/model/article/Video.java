/*
 * Holds a video's embed code and external code; Graph reads both from the first video entry.
 */
package uk.co.tellelio.android.nitro.model.article;

public class Video {
    private String ooyalaEmbedCode;
    private String videoExternalCode;

    public String getOoyalaEmbedCode() {
        return ooyalaEmbedCode;
    }

    public String getVideoExternalCode() {
        return videoExternalCode;
    }
}
