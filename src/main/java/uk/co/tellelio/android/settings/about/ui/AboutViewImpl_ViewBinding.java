/*
 * Connects AboutViewImpl's view fields to the inflated layout. The constructor looks up each id in
 * the source view and assigns it to the target, and unbind() clears those fields. The calls must
 * come in that order, with at most one unbind.
 */
package uk.co.tellelio.android.settings.about.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public final class AboutViewImpl_ViewBinding implements Unbinder {
    private AboutViewImpl target;

    @UiThread
    public AboutViewImpl_ViewBinding(AboutViewImpl target, View source) {
        this.target = target;

        // findRequiredView throws if an id is missing from the source view, so a layout lacking
        // any of these views fails here at bind time rather than later on a click.
        target.acknowledgementsButton = Utils.findRequiredView(source, R.id.btn_acknowledgements, "field 'acknowledgementsButton'");
        target.termsButton = Utils.findRequiredView(source, R.id.btn_terms, "field 'termsButton'");
        target.privacyButton = Utils.findRequiredView(source, R.id.btn_privacy, "field 'privacyButton'");
        target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
        target.deleteAccountButton = Utils.findRequiredView(source, R.id.btn_delete_account, "field 'deleteAccountButton'");
        target.signedInDetails = Utils.findRequiredView(source, R.id.container_signed_in_details, "field 'signedInDetails'");
        target.logInIcon = Utils.findRequiredViewAsType(source, R.id.img_logged_in, "field 'logInIcon'", ImageView.class);
        target.signedUserEmail = Utils.findRequiredViewAsType(source, R.id.txt_signed_email, "field 'signedUserEmail'", TextView.class);


    }

    @Override
    public void unbind() {
        AboutViewImpl target = this.target;
        // A second unbind() throws IllegalStateException, because the first call already cleared
        // the target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Nulling target first marks the binding as used. The field references are then dropped so
        // the views are no longer held through the target.
        this.target = null;

        target.acknowledgementsButton = null;
        target.termsButton = null;
        target.privacyButton = null;
        target.txtVersion = null;

        target.deleteAccountButton = null;
        target.signedInDetails = null;
        target.logInIcon = null;
        target.signedUserEmail = null;

    }
}
