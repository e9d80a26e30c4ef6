/*
 * Message carrying the list position passed to its constructor, which getRemovedPosition returns
 * unchanged.
 */
package uk.co.tellelio.android.ui.otto;

public class RemovedItemAction {
    private int removedPosition;

    public RemovedItemAction(int position) {
        this.removedPosition = position;
    }

    public int getRemovedPosition() {
        return removedPosition;
    }
}
