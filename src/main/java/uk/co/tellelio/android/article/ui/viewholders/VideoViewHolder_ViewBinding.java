/*
 * Looks up the three views of a VideoViewHolder in the item layout by id, assigns them to its
 * fields, and clears them again on unbind.
 */
package uk.co.tellelio.android.article.ui.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class VideoViewHolder_ViewBinding implements Unbinder {
  private VideoViewHolder target;

  @UiThread
  public VideoViewHolder_ViewBinding(VideoViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks the id or the view has another type; the string names
    // the field in that error.
    target.imagePreview = Utils.findRequiredViewAsType(source, R.id.img_article, "field 'imagePreview'", ImageView.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'playIcon'", ImageView.class);
    target.txtVideoDuration = Utils.findRequiredViewAsType(source, R.id.txt_video_duration, "field 'txtVideoDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoViewHolder target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches a repeated call.
    this.target = null;

    target.imagePreview = null;
    target.playIcon = null;
    target.txtVideoDuration = null;
  }
}
