/*
 * Connects a ParticleViewHolder to its layout. The constructor looks up the ViewSwitcher and
 * WebView by id and stores them in the holder's fields. unbind releases them.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public final class ParticleViewHolder_ViewBinding implements Unbinder
{
    private ParticleViewHolder target;

    @UiThread public ParticleViewHolder_ViewBinding(ParticleViewHolder target, View source)
    {
        this.target = target;

        // Fails with an exception that names the field if the view is missing or has the wrong
        // type, so a layout without these ids fails here and not later in the holder.
        target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.view_switcher_particle, "field 'viewSwitcher'",
                ViewSwitcher.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_particle, "field 'webView'", WebView.class);
    }

    @Override public void unbind()
    {
        ParticleViewHolder target = this.target;
        // A second unbind is a no-op, because target is cleared on the first call.
        if(target == null)
        {
            return;
        }
        this.target = null;

        // Clearing the fields lets the views be collected even while the holder is still
        // referenced.
        target.viewSwitcher = null;
        target.webView = null;
    }
}
