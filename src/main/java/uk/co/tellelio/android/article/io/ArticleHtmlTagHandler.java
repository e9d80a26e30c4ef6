/*
 * Adds list and strikethrough handling to Android's Html parsing, which calls handleTag for each
 * tag it doesn't handle itself. Ordered list items get a running number and unordered items get a
 * tab and a bullet. A strike or s tag becomes a StrikethroughSpan: a zero-width marker is placed
 * at the opening tag and replaced at the closing tag. The list counters live in the instance, so
 * one handler carries its numbering across every tag it sees.
 */
package uk.co.tellelio.android.article.io;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

import org.xml.sax.XMLReader;

public class ArticleHtmlTagHandler implements Html.TagHandler {

    /**
     * Set by each ol tag to whether that tag was opening; li reads it to choose a number over a
     * bullet.
     */
    private boolean mIsOrderedOpened;

    private int mOrderNumber = 1;

    private int mListItemNumber = 1;

    /**
     * Marker type only; its zero-length span records where the struck text begins.
     */
    private static class Strike {}

    /**
     * Finds the latest Strike marker and removes it, then spans repl from the marker's start to
     * the current end; if nothing was appended since the opening tag, no span is added.
     */
    private static <T> void endStrike(SpannableStringBuilder text, Class<T> kind, Object repl) {
        int len = text.length();
        Object obj = getLast(text, kind);
        int where = text.getSpanStart(obj);

        text.removeSpan(obj);

        if (where != len) {
            text.setSpan(repl, where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Returns the last element of getSpans over the whole text, or null when there is none.
     */
    private static <T> Object getLast(Spanned text, Class<T> kind) {
        Object[] objs = text.getSpans(0, text.length(), kind);
        if (objs.length == 0) {
            return null;
        } else {
            return objs[objs.length - 1];
        }
    }

    private static void startStrike(SpannableStringBuilder text, Object mark) {
        int len = text.length();
        // SPAN_MARK_MARK keeps the zero-length marker at its start while later text is appended
        // after it.
        text.setSpan(mark, len, len, Spannable.SPAN_MARK_MARK);
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        switch (tag) {
            case "ul":
                break;
            case "ol":
                mIsOrderedOpened = opening;
                // Closing an ol resets numbering, so the next ordered list starts again at 1.
                if (!mIsOrderedOpened) {
                    mOrderNumber = 1;
                }
                break;
            case "li":
                // Example: <ol><li>a</li><li>b</li></ol> yields "\n1 a\n2 b".
                if (opening && mIsOrderedOpened) {
                    output.append("\n");
                    output.append(String.valueOf(mOrderNumber));
                    output.append(" ");
                    mOrderNumber++;
                } else if (opening) {
                    // mListItemNumber only grows, so only the first bullet item seen by this
                    // handler lacks a leading newline; two items give "\t• a\n\t• b".
                    if (mListItemNumber > 1) {
                        output.append("\n\t" + "\u2022");
                    } else {
                        output.append("\t" + "\u2022");
                    }
                    output.append(" ");
                    mListItemNumber++;
                }
                break;
            case "strike":
            case "s":
                if (opening) {
                    // These casts require output to be a SpannableStringBuilder.
                    startStrike((SpannableStringBuilder) output, new Strike());
                } else {
                    endStrike((SpannableStringBuilder) output, Strike.class, new StrikethroughSpan());
                }
                break;
            default:
                break;
        }
    }
}
