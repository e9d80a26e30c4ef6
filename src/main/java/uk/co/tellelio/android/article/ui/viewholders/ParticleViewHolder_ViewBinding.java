/*
 * Finds the view switcher and the web view in the item view and assigns them to the holder. unbind
 * nulls both fields and then the target, so a second unbind finds a null target and throws
 * IllegalStateException.
 */
package uk.co.tellelio.android.article.ui.viewholders;

import android.view.View;
import android.webkit.WebView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public final class ParticleViewHolder_ViewBinding implements Unbinder {

    private ParticleViewHolder target;

    public ParticleViewHolder_ViewBinding(final ParticleViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name in its message if the id is
        // absent or the view has another type.
        target.viewSwitcher =
                Utils.findRequiredViewAsType(source, R.id.view_switcher_particle, "field 'viewSwitcher'",
                        ViewSwitcher.class);

        target.webView =  Utils.findRequiredViewAsType(source, R.id.web_particle, "field 'webView'",
                WebView.class);
    }

    @Override public void unbind() {
        ParticleViewHolder t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.viewSwitcher = null;
        target.webView = null;

        target = null;
    }
}
