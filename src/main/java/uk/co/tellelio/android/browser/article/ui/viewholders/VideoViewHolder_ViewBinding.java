/*
 * Connects a VideoViewHolder to its layout. It looks up the preview image, play icon and duration
 * label by id, and unbind clears the three fields.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class VideoViewHolder_ViewBinding implements Unbinder
{
    private VideoViewHolder target;

    @UiThread
    public VideoViewHolder_ViewBinding(VideoViewHolder target, View source)
    {
        this.target = target;

        // Each lookup fails with an exception that names the field if its id is missing or the
        // view has the wrong type.
        target.imagePreview = Utils.findRequiredViewAsType(source, R.id.img_article, "field 'imagePreview'",
                ImageView.class);
        target.playIcon = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'playIcon'", ImageView.class);
        target.txtVideoDuration = Utils.findRequiredViewAsType(source, R.id.txt_video_duration, "field 'txtVideoDuration'",
                TextView.class);
    }

    @Override public void unbind()
    {
        // A second unbind is a no-op because target has already been cleared.
        VideoViewHolder target = this.target;
        if(target == null)
        {
            return;
        }
        this.target = null;

        target.imagePreview = null;
        target.playIcon = null;
        target.txtVideoDuration = null;
    }
}
