/*
 * Assigns the body text view and the fade view to the holder and reads the paragraph margin
 * dimension as pixels. unbind clears both view fields and the target; paragraphMargin is a plain
 * int and keeps its value.
 */
package uk.co.tellelio.android.article.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public final class TextViewHolder_ViewBinding implements Unbinder {

    private TextViewHolder target;

    public TextViewHolder_ViewBinding(final TextViewHolder target, View source) {
        this.target = target;
        target.txtBodyText = Utils.findRequiredViewAsType(source, R.id.txt_body_text,
                "field 'txtBodyText'", TextView.class
        );
        target.gradientFade = Utils.findRequiredView(source, R.id.gradient_fade, "field 'gradientFade'");
        // getDimensionPixelSize rounds the dimension to whole pixels.
        target.paragraphMargin =
                source.getContext().getResources().getDimensionPixelSize(2131427521);
    }

    @Override public void unbind() {
        TextViewHolder t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // A second unbind reaches the throw above, because target was set to null on the first.
        t.txtBodyText = null;
        t.gradientFade = null;

        target = null;
    }
}
