/*
 * Holds the paging position returned alongside a page of Disqus thread posts. hasNext and hasPrev
 * say whether more pages exist. next or prev holds the cursor string that a follow-up request
 * needs to fetch that page, such as the one DisqusSettings.buildListPostsByCursorUrl builds.
 */
package uk.co.tellelio.android.model.disqus;

public class Cursor {

    private String prev;
    private boolean hasNext;
    private String next;
    private boolean hasPrev;
    private String id;

    /**
     * Leaves every string field null and both flags false.
     */
    public Cursor() {

    }

    public Cursor(String prev, boolean hasNext, String next,
            boolean hasPrev, String id) {
        super();
        this.prev = prev;
        this.hasNext = hasNext;
        this.next = next;
        this.hasPrev = hasPrev;
        this.id = id;
    }

    public String getPrev() {
        return prev;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public String getNext() {
        return next;
    }

    public boolean isHasPrev() {
        return hasPrev;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "Cursor [prev=" + prev + ", hasNext=" + hasNext + ", next="
                + next + ", hasPrev=" + hasPrev + ", id=" + id + "]";
    }

}
