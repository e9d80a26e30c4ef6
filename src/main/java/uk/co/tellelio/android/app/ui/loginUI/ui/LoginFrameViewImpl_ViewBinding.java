/*
 * Binds LoginFrameViewImpl's container field to its view by id and clears it again on unbind.
 */
package uk.co.tellelio.android.app.ui.loginUI.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class LoginFrameViewImpl_ViewBinding
    implements Unbinder
{

    private LoginFrameViewImpl target;

    public LoginFrameViewImpl_ViewBinding(LoginFrameViewImpl target, View source)
    {
        this.target = target;

        target.container = Utils.findRequiredView(source, R.id.frame_onboarding_container, "field 'container'");
    }


    @Override
    public void unbind()
    {
        LoginFrameViewImpl target = this.target;
        // A second unbind throws, because the first one has already nulled target, so each binding
        // can be cleared once.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
    }
}
