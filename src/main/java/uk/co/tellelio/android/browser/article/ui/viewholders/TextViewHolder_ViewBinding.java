/*
 * Connects a TextViewHolder to its layout. It looks up the body TextView and the fade overlay by
 * id and reads the paragraph margin dimension in pixels. unbind releases the two views.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public final class TextViewHolder_ViewBinding implements Unbinder
{
    private TextViewHolder target;

    @UiThread public TextViewHolder_ViewBinding(TextViewHolder target, View source)
    {
        this.target = target;

        target.txtBodyText = Utils.findRequiredViewAsType(source, R.id.txt_body_text, "field 'txtBodyText'",
                TextView.class);
        // The overlay is looked up as a plain View because the holder needs only its visibility.
        target.gradientFade = Utils.findRequiredView(source, R.id.gradient_fade, "field 'gradientFade'");
        // The margin is read once here in pixels, not looked up again for each bind.
        target.paragraphMargin = source.getContext().getResources().getDimensionPixelSize(R.dimen.paragraph_margin);
    }

    @Override public void unbind()
    {
        TextViewHolder target = this.target;
        // Repeated calls return early once target has been cleared.
        if(target == null)
        {
            return;
        }
        this.target = null;

        // paragraphMargin is a primitive copy and is left as it is.
        target.txtBodyText = null;
        target.gradientFade = null;
    }
}
