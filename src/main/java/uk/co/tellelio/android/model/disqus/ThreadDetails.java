/*
 * Holds the state of one Disqus comment thread: whether it is deleted or closed, its link, and its
 * post count.
 */
package uk.co.tellelio.android.model.disqus;

/**
 * Support for https://disqus.com/api/3.0/threads/details.json
 */
public class ThreadDetails {
    private boolean isDeleted;
    private boolean isClosed;
    private String link;
    /**
     * This is the number of posts in the thread, held as an int.
     */
    private int posts;

    /**
     * Leaves both flags false, link null and posts zero.
     */
    public ThreadDetails() { }

    public ThreadDetails(boolean isDeleted, boolean isClosed, String link,
            int posts) {
        super();
        this.isDeleted = isDeleted;
        this.isClosed = isClosed;
        this.link = link;
        this.posts = posts;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isClosed() {
        return isClosed;
    }

    public String getLink() {
        return link;
    }

    public int getPosts() {
        return posts;
    }
}
