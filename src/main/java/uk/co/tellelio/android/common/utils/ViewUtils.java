/*
 * Static helpers for Android views: setting a view's height, reading the grid image aspect ratio
 * from resources, letting an activity draw under a transparent status bar, showing snackbars in
 * the app's styling, and measuring or converting with the system display metrics. No method keeps
 * state; each acts only on its arguments and resources, and because they touch views they belong
 * on the main thread.
 */
package uk.co.tellelio.android.common.utils;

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

    /**
     * Needs the view to already have layout params; reassigning them makes the view request a new
     * layout with the new height.
     */
    public static void setImageHeight(int height, View layout) {
        final ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.height = height;
        layout.setLayoutParams(layoutParams);
    }

    /**
     * Reads the dimension resource as a raw float with references resolved, so the resource must
     * be stored as a float value.
     */
    public static float getAspectRatio(Resources resources) {
        TypedValue outValue = new TypedValue();
        resources.getValue(R.dimen.grid_item_image_aspect_ratio, outValue, true);
        return outValue.getFloat();
    }

    /**
     * Does nothing below API 21. The two flags let content draw behind the status bar while
     * keeping the layout stable.
     */
    public static void makeActivityStatusBarTransparent(Window window,
                                                        View viewToStartBelow,
                                                        boolean applyPadding) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);

            // Replaces the top padding with the resource height rather than adding to it, keeping
            // the other three sides.
            if (applyPadding) {
                final int statusBarHeight = window.getContext()
                                    .getResources().getDimensionPixelSize(R.dimen.height_action_bar_status_bar_margin);
                viewToStartBelow.setPadding(viewToStartBelow.getPaddingLeft(),
                                            statusBarHeight,
                                            viewToStartBelow.getPaddingRight(),
                                            viewToStartBelow.getPaddingBottom());
            }
        }
    }

    /**
     * Shows the message for the long duration.
     */
    public static Snackbar displaySnackbar(@NonNull View viewForSnackbar,
                                           @StringRes int messageRes) {
        return displaySnackbar(viewForSnackbar,
                               viewForSnackbar.getResources().getString(messageRes),
                               Snackbar.LENGTH_LONG);
    }

    /**
     * Indefinite duration: the snackbar stays until it is dismissed or replaced.
     */
    public static Snackbar displayPersistentSnackbar(@NonNull View viewForSnackbar,
                                           @StringRes int messageRes) {
        return displaySnackbar(viewForSnackbar,
                               viewForSnackbar.getResources().getString(messageRes),
                               Snackbar.LENGTH_INDEFINITE);
    }

    /**
     * Shows the snackbar at once and returns it so callers can dismiss it or add actions.
     */
    private static Snackbar displaySnackbar(@NonNull View viewForSnackbar,
                                            @NonNull String message,
                                            final int duration) {
        Snackbar snackbar = Snackbar.make(viewForSnackbar, message, duration);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(viewForSnackbar.getContext(),
                R.color.color_primary));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setMaxLines(3);
        // The Context-taking setTextAppearance is used below API 23, where the single-argument
        // form does not exist.
        if (Build.VERSION.SDK_INT< Build.VERSION_CODES.M) {
            textView.setTextAppearance(viewForSnackbar.getContext(), R.style.TextSnackBar);
        }else{
            textView.setTextAppearance(R.style.TextSnackBar);
        }
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // White is set after the text appearance so it overrides any colour the style sets.
        textView.setTextColor(Color.WHITE);
        snackbar.show();
        return snackbar;
    }

    /**
     * Uses system resources, so the width comes from the system display metrics rather than an
     * activity's configuration.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static void underlineText(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Density-independent pixels to pixels on this display.
     */
    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel; for example, 10 dp at density 2.625 gives 26.25, which
        // rounds to 26.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean hasSamsungSystemNavBarS7() {
        // Compares only the manufacturer string, exactly and case-sensitively.
        return Build.MANUFACTURER.equals("samsung");
    }
}
