/*
 * Ellipsizes lazily. Changes to the text or max lines only mark the view stale, and the next
 * onDraw measures the full text with a StaticLayout at the content width and replaces the shown
 * text if it must be cut. The uncut text is kept in fullText, and ellipsize flags its own setText
 * so onTextChanged does not take the cut text as the new full text. Listeners are called only when
 * the cut state flips.
 */
package uk.co.tellelio.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A TextView that cuts a text longer than its maximum number of lines after the last whole word
 * that fits with "..." and tells its listeners whether it did.
 */
public class EllipsizingTextView extends TextView {

    private static final String ELLIPSIS = "...";

    public interface EllipsizeListener {
        void ellipsizeStateChanged(boolean ellipsized);
    }

    private final List<EllipsizeListener> ellipsizeListeners = new ArrayList<>();
    /**
     * The last text set from outside, uncut; ellipsize measures this.
     */
    private CharSequence fullText;
    private boolean ellipsized;
    /**
     * Set by setMaxLines and by text changes from outside, and cleared at the start of ellipsize.
     */
    private boolean stale;
    /**
     * True only around ellipsize's own setText.
     */
    private boolean programmaticChange;

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addEllipsizeListener(EllipsizeListener listener) {
        ellipsizeListeners.add(listener);
    }

    public void removeEllipsizeListener(EllipsizeListener listener) {
        ellipsizeListeners.remove(listener);
    }

    public boolean isEllipsized() {
        return ellipsized;
    }

    /**
     * The text as shown, ending in "..." when it was cut.
     */
    public String getVisibleText() {
        return getText().toString();
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        stale = true;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (!programmaticChange) {
            fullText = text;
            stale = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (stale) {
            ellipsize();
        }
        super.onDraw(canvas);
    }

    private void ellipsize() {
        stale = false;
        int maxLines = getMaxLines();
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Without a positive line limit or content width nothing is measured, and the shown text
        // stays as it is.
        if (maxLines <= 0 || width <= 0) {
            return;
        }
        CharSequence shown = fullText;
        boolean cut = false;
        Layout layout = layout(fullText, width);
        if (layout.getLineCount() > maxLines) {
            // Keeps the characters up to the end of the last allowed line. The loop then drops
            // trailing words until the text plus "..." fits, and it stops when no space remains
            // past the first character. E.g. with 2 lines whose second ends at char 80, the first
            // 80 chars are tried with "..." and shortened word by word.
            String text = fullText.toString().substring(0, layout.getLineEnd(maxLines - 1)).trim();
            while (layout(text + ELLIPSIS, width).getLineCount() > maxLines && text.lastIndexOf(' ') > 0) {
                text = text.substring(0, text.lastIndexOf(' ')).trim();
            }
            shown = new SpannableStringBuilder(text).append(ELLIPSIS);
            cut = true;
        }
        // The text is set only when it differs, so a draw with the same result does not set the
        // same text again.
        if (!shown.toString().equals(getText().toString())) {
            programmaticChange = true;
            setText(shown);
            programmaticChange = false;
        }
        if (cut != ellipsized) {
            ellipsized = cut;
            // Iterates over a copy so a listener may add or remove listeners while it is being
            // called.
            for (EllipsizeListener listener : new ArrayList<>(ellipsizeListeners)) {
                listener.ellipsizeStateChanged(cut);
            }
        }
    }

    private Layout layout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
    }
}
