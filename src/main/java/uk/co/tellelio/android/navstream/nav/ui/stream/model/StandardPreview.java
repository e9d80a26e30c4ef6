/*
 * List model for standard cards that hands the preview, click handler and press-state colours to
 * PreviewListItem and keeps its own image loader.
 */
package uk.co.tellelio.android.navstream.nav.ui.stream.model;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.android.content.model.PreviewItem;

public class StandardPreview extends PreviewListItem {

    @NonNull
    private final ImageLoader imageLoader;

    public StandardPreview(@NonNull PreviewItem previewItem,
                           @NonNull PreviewListItem.PreviewClickHandler controller,
                           @NonNull ImageLoader imageLoader,
                           @NonNull int[][] pressStates,
                           @NonNull @ColorInt int[] stateColors) {
        // Identity comes from PreviewListItem's final equals and hashCode, keyed on tmgId and
        // section uid.
        super(previewItem, controller, pressStates, stateColors);
        this.imageLoader = imageLoader;

    }
}
