package uk.co.tellelio.android.stream.ui.viewholders;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.model.ColourScheme;
import uk.co.tellelio.android.app.content.model.PreviewItem;
import uk.co.tellelio.android.stream.controller.StreamController;
import uk.co.tellelio.corelib.contentapi.model.Author;
import uk.co.tellelio.corelib.contentapi.model.Preview;

/**
 * Implementation of {@link BasePreviewViewHolder} for text card previews.
 */
public class PreviewSmallCommentViewHolder extends BasePreviewViewHolder {

    @BindView(R.id.img_comment)
    ImageView mImgComment;
    @BindView(R.id.txt_authors)
    TextView mTxtAuthors;
    @BindView(R.id.img_pattern)
    ImageView mPattern;
    /**
     * Both arrays are kept by reference, not copied. doBind writes index 0 of mStateColors, so
     * that array needs at least one entry, and anything else holding it sees the write.
     */
    private final int[][] mStates;
    private final int[] mStateColors;


    /**
     * Public constructor.
     *
     * @param view                The Holder's view. see {@link BaseViewHolder}.
     * @param adapter             The Holder's {@link FlexibleAdapter}. see {@link BaseViewHolder}.
     * @param previewClickHandler The click handler interface for cards.
     * @param stateColors         State-lists for use with TextView elements
     * @param states              State-lists for use with TextView elements
     */
    public PreviewSmallCommentViewHolder(View view, FlexibleAdapter adapter,
                                         StreamController.PreviewClickHandler previewClickHandler,
                                         int[][] states,
                                         int[] stateColors) {
        super(view, adapter, previewClickHandler);
        mStates = states;
        mStateColors = stateColors;
    }

    /**
     * Joins names as "A, B & C". ["Ann","Bob","Cy"] gives "Ann, Bob & Cy", two names give "Ann &
     * Bob", and one gives "Ann". A null or empty list returns null.
     */
    private String buildAuthors(List<Author> authors) {
        String authorsString = null;
        if (authors != null && !authors.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < authors.size(); i++) {
                Author author = authors.get(i);
                String authorName = author.getName();
                if (!TextUtils.isEmpty(authorName)) {
                    sb.append(authorName);
                    // Counts the entries after index i, including any whose name was empty.
                    int remaining = authors.size() - 1 - i;
                    if (remaining != 1 && remaining != 0) { //no comma before the last name or after it
                        sb.append(", ");
                    }
                    if (remaining == 1) {
                        sb.append(" & ");
                    }
                }
            }
            authorsString = sb.toString();

        }
        return authorsString;
    }

    @Override
    protected void doBind(PreviewItem previewItem) {
        final int visibility;
        // A missing preview hides the whole row. Only the visible branch reads preview fields.
        if (previewItem.getPreview() == null) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }

        itemView.setVisibility(visibility);

        ColourScheme c = previewItem.getColourScheme();
        if (visibility == View.VISIBLE) {
            final Preview preview = previewItem.getPreview();
            txtHeadline.setText(preview.getHeadline());
            // Premium cards tint the comment icon with the secondary colour, others with the
            // primary.
            int commentIconColor = isPremium(previewItem) ? c.getSecondary() : c.getPrimary();
            mImgComment.setColorFilter(commentIconColor);

            // mPattern is an optional binding and is null in layouts without img_pattern.
            if (mPattern != null) {
                mPattern.setColorFilter(c.getAccessible());
            }

            mTxtAuthors.setText(buildAuthors(preview.getAuthors()));

            /*
             * Override the style defined in the layout xml with dynamic
			 * colour scheme values.
			 * */

            mStateColors[0] = c.getSecondary();

            // Index 0 of mStateColors now holds this item's secondary colour, so the state in
            // mStates[0] uses it. The list is rebuilt on every bind because the colour changes per
            // item.
            txtHeadline.setTextColor(new ColorStateList(mStates, mStateColors));
            mTxtAuthors.setTextColor(c.getPrimary());
        }
    }
}
