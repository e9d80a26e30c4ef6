/*
 * Message carrying the list position passed to the constructor, which getAddedPosition returns
 * unchanged.
 */
package uk.co.tellelio.android.ui.otto;

public class AddedItemAction {
    private int removedPosition;

    public AddedItemAction(int position) {
        this.removedPosition = position;
    }

    public int getAddedPosition() {
        return removedPosition;
    }
}
