/*
 * Completes the base, sponsored and medium chain for a PreviewVideoMediumViewHolder by adding its
 * play icon and duration text.
 */
package uk.co.tellelio.android.stream.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class PreviewVideoMediumViewHolder_ViewBinding extends PreviewMediumViewHolder_ViewBinding {
    private PreviewVideoMediumViewHolder target;

    public PreviewVideoMediumViewHolder_ViewBinding(PreviewVideoMediumViewHolder target,
            View source) {
        super(target, source);

        this.target = target;

        // Both views are required, so a video medium layout missing either id throws here rather
        // than later in extendBinding.
        target.mPlayIcon = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'mPlayIcon'", ImageView.class);
        target.mTxtVideoDuration = Utils.findRequiredViewAsType(source, R.id.txt_video_duration, "field 'mTxtVideoDuration'", TextView.class);
    }
}
