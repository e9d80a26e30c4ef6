/*
 * Base list model for article previews that carries the click handler and press-state colours and
 * fixes equality to section uid plus tmgId. equals and hashCode are final, so every subclass
 * shares this identity rule, and the adapter's indexOf lookups rely on it. PreviewClickHandler is
 * the callback contract a preview's host implements.
 */
package uk.co.tellelio.android.navstream.nav.ui.stream.model;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import uk.co.tellelio.android.content.model.PreviewItem;
import uk.co.tellelio.android.navstream.nav.ui.stream.SavedStatusChanged;

public abstract class PreviewListItem extends StreamListItem {

    /**
     * Required host callbacks; each subclass receives the same instance the adapter was built
     * with.
     */
    @NonNull
    private final PreviewClickHandler controller;

    /**
     * Colour state table and its colour list, stored as given without copying.
     */
    @NonNull
    private final int[][] pressStates;

    @NonNull
    private final int[] stateColors;

    public PreviewListItem(@NonNull PreviewItem previewItem,
                           @NonNull PreviewClickHandler controller,
                           @NonNull int[][] pressStates,
                           @NonNull @ColorInt int[] stateColors) {
        super(previewItem);
        this.controller = controller;
        this.pressStates = pressStates;
        this.stateColors = stateColors;
    }

    @Override
    public final boolean equals(Object o) {
        // Any PreviewListItem subclass can match, so a bespoke and a standard preview with equal
        // ids are equal.
        if(o instanceof PreviewListItem){
            PreviewListItem pli = (PreviewListItem) o;

            final boolean sectionUidEquals = TextUtils.equals(pli.getPreviewItem().getSectionUid(), this.getPreviewItem().getSectionUid());
            // Compares through tmgId(), the same value hashCode reads from the PreviewItem.
            final boolean tmgIdEquals = TextUtils.equals(pli.tmgId(), tmgId());
            boolean equal = sectionUidEquals && tmgIdEquals;
            return equal;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The space keeps ids apart, for example tmgId "a" with uid "bc" gives "a bc" while "ab"
        // with "c" gives "ab c"; a null part becomes the text "null" through string concatenation.
        final String positionKey = getPreviewItem().getTmgId() + " " + getPreviewItem().getSectionUid();
        return positionKey.hashCode();
    }

    /**
     * Both accessors read straight from the wrapped PreviewItem on each call, so they always
     * reflect its current values.
     */
    public final CharSequence tmgId() { return getPreviewItem().getTmgId(); }

    public final CharSequence articleId() { return getPreviewItem().getArticleId(); }

    /**
     * Callbacks from a preview to its host for opening, following, toggling saved state, and
     * watching saved-state changes by article id.
     */
    public interface PreviewClickHandler {
        void onOpenArticle(PreviewItem previewItem);
        void onFollowFromArticle(PreviewItem previewItem);
        boolean onToggleSaveArticle(String articleId, String headline);
        /**
         * Registration is by article id, and stopTrackingSaveChanges takes the same id and
         * observer to undo it.
         */
        void trackSaveChanges(String articleId, SavedStatusChanged.Observer observer);
        void stopTrackingSaveChanges(String articleId, SavedStatusChanged.Observer observer);
    }

}
