/*
 * Extends Html parsing with list and strike-through tags. handleTag runs once per opening and once
 * per closing tag. It writes number or bullet prefixes for list items into the output, and turns
 * text inside strike or s tags into a StrikethroughSpan. The fields carry list state from one call
 * to the next.
 */
package uk.co.tellelio.android.browser.article.io;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

import org.xml.sax.XMLReader;

public class ArticleHtmlTagHandler implements Html.TagHandler {

  /**
   * True from an opening ol until any closing ol; it is a flag, not a nesting depth.
   */
  private boolean mIsOrderedOpened;
  private int mOrderNumber = 1;
  /**
   * Counts bullets over the handler's whole life and is not reset when a ul closes, so only the
   * first bullet it ever writes has no leading newline.
   */
  private int mListItemNumber = 1;

  @Override public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

    switch (tag) {
      case "ol":
        mIsOrderedOpened = opening;
        if (!opening) {
          mOrderNumber = 1;
        }
        break;

      case "ul":
        break;

      case "li":
        if (opening && mIsOrderedOpened) {
          // E.g. an ol with two items appends "\n1 " and then "\n2 ". Closing li tags add nothing.
          output.append("\n").append(String.valueOf(mOrderNumber)).append(" ");
          mOrderNumber++;
        } else if(opening) {
          if(mListItemNumber > 1) output.append("\n\t\u2022");
          else output.append("\t\u2022");
          output.append(" ");
          mListItemNumber++;
        }
        break;
      case "strike":
      case "s":
        if (opening) {
          startStrike((SpannableStringBuilder) output, new Strike());
        } else {
          endStrike((SpannableStringBuilder) output, Strike.class, new StrikethroughSpan());
        }
        break;
    }
  }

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
    // A zero-length SPAN_MARK_MARK placeholder marks where the struck text starts and stays at
    // that offset as more text is appended.
    text.setSpan(mark, len, len, Spannable.SPAN_MARK_MARK);
  }

  private static <T> void endStrike(SpannableStringBuilder text, Class<T> kind, Object repl) {
    int len = text.length();
    Object obj = getLast(text, kind);
    int where = text.getSpanStart(obj);

    text.removeSpan(obj);

    // No span is added when nothing was written between the opening and closing strike tags.
    if (where != len) {
      text.setSpan(repl, where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
  }

  private static class Strike {
  }


}
