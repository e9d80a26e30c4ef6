/*
 * Holds an article story's standfirst and body text, which Graph reads from the first story entry.
 */
package uk.co.tellelio.android.nitro.model.article;

public class Story {
    private String standfirst;
    private String body;

    public String getStandfirst() {
        return standfirst;
    }

    public String getBody() {
        return body;
    }
}
