/*
 * List model for bespoke cards that hands the preview, click handler and press-state colours to
 * PreviewListItem and keeps its own image loader.
 */
package uk.co.tellelio.android.navstream.nav.ui.stream.model;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.android.content.model.PreviewItem;

public class BespokePreview extends PreviewListItem {

    @NonNull
    private final ImageLoader imageLoader;

    public BespokePreview(@NonNull PreviewItem previewItem,
                          @NonNull PreviewListItem.PreviewClickHandler controller,
                          @NonNull ImageLoader imageLoader,
                          @NonNull int[][] pressStates,
                          @NonNull @ColorInt int[] stateColors) {
        // Equality comes from PreviewListItem, so a BespokePreview equals any preview list item,
        // standard ones included, with the same tmgId and section uid.
        super(previewItem, controller, pressStates, stateColors);
        this.imageLoader = imageLoader;

    }

}
