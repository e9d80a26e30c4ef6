/*
 * Pairs one page of Disqus posts with the Cursor that locates the neighbouring pages, matching the
 * cursor and response parts of a thread post listing.
 */
package uk.co.tellelio.android.model.disqus;

import java.util.List;

public class PostPerThread {

    private Cursor cursor;
    private List<Post> response;

    /**
     * Leaves both cursor and response null.
     */
    public PostPerThread() {

    }

    public PostPerThread(Cursor cursor, List<Post> response) {
        super();
        this.cursor = cursor;
        this.response = response;
    }

    public Cursor getCursor() {
        return cursor;
    }

    public List<Post> getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "PostPerThread [cursor=" + cursor + ", response=" + response
                + "]";
    }

}
