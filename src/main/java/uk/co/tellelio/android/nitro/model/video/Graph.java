/*
 * Graph node of a video response; Gson fills ooyalaEmbedCode from the key of the same name.
 */
package uk.co.tellelio.android.nitro.model.video;

public class Graph
{
    private String ooyalaEmbedCode;

    public String getOoyalaEmbedCode()
    {
        return ooyalaEmbedCode;
    }
}
