/*
 * Base for article items that show a video thumbnail with a tinted play icon and an optional
 * duration label. Subclasses call setupPreviewImage when they have an image address, or
 * displayPlaceholder when they don't. Both size the image to the given width divided by an aspect
 * ratio read once from resources. VideoViewHolder_ViewBinding assigns the three view fields.
 * showOfflineMessage gives subclasses a shared dialog for clicks made while offline.
 */
package uk.co.tellelio.android.article.ui.viewholders;

import android.graphics.PorterDuff;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.net.NetworkStateDetector;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.app.utils.ViewUtils;

/**
 * An abstract view holder class that
 * uses video preview thumbnails (images).
 */
abstract class VideoViewHolder extends NetworkAwareViewHolder {

  /**
   * Field initializers run after the super constructor, so itemView is already set here; the ratio
   * is read once per holder and reused on every bind.
   */
  private final float aspectRatio = ViewUtils.getAspectRatio(itemView.getResources());

  @BindView(R.id.img_article) ImageView imagePreview;
  @BindView(R.id.img_play) ImageView playIcon;
  @BindView(R.id.txt_video_duration) TextView txtVideoDuration;

  VideoViewHolder(View itemView, FlexibleAdapter adapter, NetworkStateDetector networkDetector) {
    super(itemView, adapter, networkDetector);
  }

  /**
   * Declared final with no body, so subclasses can't react to connectivity changes and must check
   * connectivity themselves at click time.
   */
  @Override protected final void onConnectivityChanged(boolean isOnline) {
    // Nothing to do.
  }

  final void setupPreviewImage(
      ImageLoader imageLoader,
      int width,
      @ColorInt int iconColor,
      String imageUrl,
      String imageDescription,
      View.OnClickListener clickHandler) {

    // Height is width divided by the ratio, truncated by the int cast: a width of 1000 with a
    // ratio of 1.5 gives 666.
    ViewUtils.setImageHeight((int) (width / aspectRatio), imagePreview);

    // SRC_ATOP tints only the icon's opaque pixels, so the play shape keeps its outline in the
    // chosen colour.
    playIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
    playIcon.setVisibility(View.VISIBLE);

    imagePreview.setOnClickListener(clickHandler);
    imagePreview.setContentDescription(imageDescription);

    imageLoader.loadImageWithPlaceholder(imageUrl, imagePreview);
  }

  /**
   * Sizes the image with the same formula as setupPreviewImage, so a placeholder takes the same
   * space as a loaded thumbnail.
   */
  final void displayPlaceholder(int width, @ColorInt int iconColor, boolean displayVideoIcon) {
    ViewUtils.setImageHeight((int) (width / aspectRatio), imagePreview);

    imagePreview.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.placeholder));

    playIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
    playIcon.setVisibility(displayVideoIcon ? View.VISIBLE : View.GONE);
  }

  /**
   * A null duration hides the label; otherwise the text is set and the label shown, which also
   * undoes an earlier hide on a recycled holder.
   */
  final void setDurationText(String duration) {
    if (duration != null) {
      txtVideoDuration.setText(duration);
      txtVideoDuration.setVisibility(View.VISIBLE);
    } else {
      txtVideoDuration.setVisibility(View.GONE);
    }
  }

  /**
   * Uses the image view's context to build the dialog; the only button just dismisses it.
   */
  final void showOfflineMessage() {
    new AlertDialog.Builder(imagePreview.getContext(), R.style.AppCompatAlertDialogStyle)
        .setTitle(R.string.snack_bar_offline_message)
        .setMessage(R.string.dialog_message_offline_video_playback)
        .setPositiveButton(R.string.dialog_button_ok, (dialog, which) -> dialog.dismiss())
        .create()
        .show();
  }
}
