/*
 * Static view helpers that keep no state between calls. Both public snackbar methods turn a string
 * resource into text and hand it to one private builder, which recolours, restyles, shows and
 * returns the snackbar. The other helpers read an aspect ratio from a dimension resource, report
 * the screen width, let content draw behind a transparent status bar, underline text and set a
 * view's layout height.
 */
package uk.co.tellelio.android.app.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import uk.co.tellelio.android.R;

public final class ViewUtils {

  public static Snackbar displayPersistentSnackbar(@NonNull View view, @StringRes int resId) {

    final String message = view.getResources().getString(resId);

    return displaySnackbar(view, message, Snackbar.LENGTH_INDEFINITE);
  }

  public static Snackbar displaySnackbar(@NonNull View view, @StringRes int resId) {
    final String message = view.getResources().getString(resId);
    return displaySnackbar(view, message, Snackbar.LENGTH_LONG);
  }

  /**
   * The snackbar is shown before it is returned, so callers get one that is already visible. With
   * LENGTH_INDEFINITE the caller has to dismiss it. The text is capped at three lines, and it is
   * set to white after the style is applied, so the style's text colour is overridden.
   */
  private static Snackbar displaySnackbar(@NonNull View view, @NonNull String message, int length) {

    final Snackbar snackbar = Snackbar.make(view, message, length);
    final View snackbarView = snackbar.getView();
    snackbarView.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.color_primary));
    final TextView textView =
        (TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_text);
    textView.setMaxLines(3);
    // The setTextAppearance(int) overload exists only from API 23 (M), so older devices need the
    // overload that takes a Context.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      textView.setTextAppearance(view.getContext(), R.style.TextSnackBar);
    } else {
      textView.setTextAppearance(R.style.TextSnackBar);
    }
    // Greater than JELLY_BEAN means API 17 or later, which is where setTextAlignment was added.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
      textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }
    textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
    textView.setTextColor(Color.WHITE);

    snackbar.show();

    return snackbar;
  }

  public static float getAspectRatio(Resources resources) {
    TypedValue value = new TypedValue();
    // Passing true resolves resource references, so the dimen may point at another resource before
    // getFloat reads it.
    resources.getValue(R.dimen.grid_item_image_aspect_ratio, value, true);
    return value.getFloat();
  }

  public static int getScreenWidth() {
    // Uses the system-wide display metrics, so no Context is needed; the result is in pixels.
    return Resources.getSystem().getDisplayMetrics().widthPixels;
  }

  public static void makeActivityStatusBarTransparent(@NonNull Window window, @NonNull View container,
      boolean addMarginToContainer) {
    // Before Lollipop the method does nothing, not even the padding change.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      window.getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      window.setStatusBarColor(Color.TRANSPARENT);

      if (addMarginToContainer) {
        int height =
            window.getContext().getResources().getDimensionPixelSize(R.dimen.height_action_bar_status_bar_margin);
        // The top padding is replaced rather than added to, so calling this twice leaves the same
        // value.
        container.setPadding(container.getPaddingLeft(), height, container.getPaddingRight(),
            container.getPaddingBottom());
      }
    }
  }

  public static void underlineText(TextView textView) {
    textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
  }

  /**
   * Sets the layout height of the given view.
   */
  public static void setImageHeight(int height, View imageView) {
    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
    layoutParams.height = height;
    imageView.setLayoutParams(layoutParams);
  }
}
