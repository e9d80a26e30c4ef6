/*
 * Shows a YouTube video's thumbnail in an article. Clicking it opens YouTubeActivity for that
 * video, or shows the offline dialog when the device is offline.
 */
package uk.co.tellelio.android.article.ui.viewholders;

import android.support.annotation.ColorInt;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.net.NetworkStateDetector;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.video.youtube.controller.YouTubeActivity;

public final class YouTubeViewHolder extends VideoViewHolder {

  public YouTubeViewHolder(
      View itemView,
      FlexibleAdapter adapter,
      NetworkStateDetector networkDetector) {
    super(itemView, adapter, networkDetector);
    // Adds bottom padding once, at construction, rather than on every bind.
    itemView.setPadding(
        0, 0, 0,
        itemView.getResources().getDimensionPixelSize(R.dimen.padding_xxxl));
  }

  public void bind(
      ImageLoader imageLoader,
      int width,
      @ColorInt int iconColor,
      String youtubeId) {
    // Without an id there is nothing to load, so the placeholder is shown with the play icon
    // hidden.
    if (youtubeId == null) {
      displayPlaceholder(width, iconColor, false);
    } else {
      // Passes no content description; the click handler carries this bind's id.
      setupPreviewImage(imageLoader, width, iconColor,
          getThumbnailUrl(youtubeId),
          null,
          new ClickHandler(youtubeId));
    }
  }

  /**
   * Builds the high-quality thumbnail address by inserting the id into the image service's path.
   */
  private String getThumbnailUrl(String youTubeId) {
    return String.format("https://img.youtube.com/vi/%s/hqdefault.jpg", youTubeId);
  }

  /**
   * Each bind creates a new handler holding its own id, so a recycled holder opens the video it
   * currently shows.
   */
  private class ClickHandler implements View.OnClickListener {

    private final String youTubeId;

    ClickHandler(String youTubeId) {
      this.youTubeId = youTubeId;
    }

    @Override public void onClick(View view) {
      // Connectivity is checked when the click happens, not when the item was bound.
      if (!isOnline()) {
        showOfflineMessage();
      } else if (youTubeId != null) {
        YouTubeActivity.launch(itemView.getContext(), youTubeId);
      }
    }
  }
}
