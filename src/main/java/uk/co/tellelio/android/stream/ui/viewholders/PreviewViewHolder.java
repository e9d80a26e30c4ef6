package uk.co.tellelio.android.stream.ui.viewholders;

import android.content.res.ColorStateList;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.app.content.model.PreviewItem;
import uk.co.tellelio.android.stream.controller.StreamController;

/**
 * Common implementation for Preview Page View Holders.
 *
 */
abstract class PreviewViewHolder extends BasePreviewViewHolder {

    /** States for the text colors.*/
    private final int[][] pressStates;
    /** Colors for the states.*/
    private final int[] stateColors;

    /**
     * Both arrays are stored as given, not copied. doBind writes into stateColors, so a caller's
     * array changes with every bind.
     */
    PreviewViewHolder(View view, FlexibleAdapter adapter, StreamController.PreviewClickHandler clickHandler,
                      int[][] pressStates, int[] stateColors) {
        super(view, adapter, clickHandler);
        this.pressStates = pressStates;
        this.stateColors = stateColors;
    }

    @Override protected void doBind(PreviewItem item) {
        // A null preview hides the whole row and skips binding, so the headline and colours keep
        // whatever an earlier item set.
        int visibility = item.getPreview() == null ? View.GONE : View.VISIBLE;
        itemView.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            txtHeadline.setText(item.getHeadline());
            // Slot 0 takes this item's secondary colour. A new ColorStateList is then built that
            // pairs stateColors with pressStates index by index.
            stateColors[0] = item.getColourScheme().getSecondary();
            txtHeadline.setTextColor(new ColorStateList(pressStates, stateColors));
            extendBinding(item);
        }
    }

    /**
     * Extend traditional binding.
     * Subclasses bind their additional views here.
     *
     * @param item The Preview item.
     */
    protected abstract void extendBinding(PreviewItem item);
}
