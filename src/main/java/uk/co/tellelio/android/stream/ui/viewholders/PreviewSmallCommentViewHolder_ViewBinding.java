/*
 * Fills the comment icon, authors text and pattern image of a PreviewSmallCommentViewHolder after
 * the base binding has filled the shared fields.
 */
package uk.co.tellelio.android.stream.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class PreviewSmallCommentViewHolder_ViewBinding extends BasePreviewViewHolder_ViewBinding {
    private PreviewSmallCommentViewHolder target;

    public PreviewSmallCommentViewHolder_ViewBinding(PreviewSmallCommentViewHolder target,
            View source) {
        super(target, source);
        this.target = target;

        target.mImgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'mImgComment'", ImageView.class);
        target.mTxtAuthors = Utils.findRequiredViewAsType(source, R.id.txt_authors, "field 'mTxtAuthors'", TextView.class);
        // The pattern is optional. Layouts without img_pattern leave mPattern null, which is why
        // doBind tints it only when it is present.
        target.mPattern = Utils.findOptionalViewAsType(source, R.id.img_pattern, "field 'mPattern'", ImageView.class);
    }
}
