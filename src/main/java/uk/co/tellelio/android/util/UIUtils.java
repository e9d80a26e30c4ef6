/*
 * Static helpers that turn HTML fragments into styled text and make links in a TextView respond to
 * taps. Others format dates in fixed UK patterns and show a one-button dialog. Each date method
 * builds its own SimpleDateFormat per call, so no formatter is shared between calls.
 */
package uk.co.tellelio.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import uk.co.tellelio.android.R;

/**
 * Text and date helpers of the screens.
 */
public class UIUtils {

    /**
     * The text of an HTML fragment, entities decoded and markup turned into spans.
     */
    public static CharSequence unescapedHtml(String html, TextView target) {
        // A null fragment is treated as empty and gives empty text.
        return Html.fromHtml(html == null ? "" : html);
    }

    public static void makeLinksClickable(TextView textView) {
        // Without this movement method, link spans such as those from unescapedHtml are drawn as
        // links, but taps on them do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static String getHeadlineFormattedDate(long date) {
        // Takes epoch milliseconds and writes them in the device's default time zone as day, short
        // month name and four-digit year.
        return new SimpleDateFormat("dd MMM yyyy", Locale.UK).format(new Date(date));
    }

    public static String getArticleFormattedDate(Date date) {
        return new SimpleDateFormat("EEEE dd MMMM yyyy", Locale.UK).format(date);
    }

    public static String getArticleFormattedTime(Date date) {
        // Uses a 12-hour clock with no leading zero on the hour and no space before the AM/PM
        // marker.
        return new SimpleDateFormat("h:mma", Locale.UK).format(date);
    }

    /**
     * Disqus gives createdAt in UTC as yyyy-MM-dd'T'HH:mm:ss; an unreadable value is shown as given.
     */
    public static String getCommentsFormattedDate(String createdAt) {
        SimpleDateFormat disqusFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK);
        // The input carries no zone, so it is read as UTC; the output is then formatted in the
        // device's zone and shows local time.
        disqusFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // parse reads a matching prefix and ignores trailing text, such as fractional seconds
            // or a zone suffix.
            return new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.UK).format(disqusFormat.parse(createdAt));
        } catch (ParseException e) {
            // Text that does not begin with the expected pattern is returned unchanged.
            return createdAt;
        }
    }

    public static void showSubscriptionUnsupportedDialog(Activity activity) {
        // The OK button has no listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.subscription_unsupported_title)
                .setMessage(R.string.subscription_unsupported_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
