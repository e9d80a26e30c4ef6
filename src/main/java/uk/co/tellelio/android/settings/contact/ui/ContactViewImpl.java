/*
 * Sets up the contact screen's widgets once init receives the inflated layout: a toolbar with a
 * black back arrow, icons on the email and phone buttons, and click listeners that forward to the
 * controller. The controller passed to the constructor is also handed to the base class and later
 * used by both listeners. Error dialogs go through the base class's modal message helper.
 */
package uk.co.tellelio.android.settings.contact.ui;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.view.View;
import android.widget.Button;

import javax.inject.Inject;

import butterknife.BindView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ui.BaseActionBarView;
import uk.co.tellelio.android.settings.contact.controller.ContactController;

public class ContactViewImpl extends BaseActionBarView implements ContactView {

    private final ContactController controller;

    /**
     * Filled by ContactViewImpl_ViewBinding, which throws if the layout lacks this id.
     */
    @BindView(R.id.contact_email_button)
    Button btnEmail;

    @BindView(R.id.contact_phone_button)
    Button btnPhone;

    @Inject
    public ContactViewImpl(ContactController controller) {
        super(controller);
        this.controller = controller;
    }

    @Override
    public void init(View view) {
        super.init(view);
        setupBlankHomeActionBar();

        VectorDrawableCompat close = VectorDrawableCompat.create(view.getResources(),
                R.drawable.ic_arrow_back, null);
        // The tint is applied only when the drawable could be created; a null drawable is still
        // passed on to setHomeAsUpIndicator below.
        if (close != null) {
            close.setTint(Color.BLACK);
        }

        actionBar().setHomeAsUpIndicator(close);
        actionBar().setDisplayHomeAsUpEnabled(true);

        Resources res = view.getResources();
        // Each icon goes on the left only; the three nulls leave top, right and bottom empty.
        btnEmail.setCompoundDrawablesWithIntrinsicBounds(
                VectorDrawableCompat.create(res, R.drawable.ic_email, null), null, null, null);
        btnPhone.setCompoundDrawablesWithIntrinsicBounds(
                VectorDrawableCompat.create(res, R.drawable.ic_phone, null), null, null, null);

        // Both listeners call the controller, so the email and phone flows run in the activity.
        btnEmail.setOnClickListener(v -> controller.onContactEmailClicked());
        btnPhone.setOnClickListener(v -> controller.onContactPhoneClicked());
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.view_contact;
    }

    @Override
    protected int getToolbarId() {
        return R.id.settings_toolbar;
    }

    @Override
    public void displayEmailError() {
        showModalErrorMsg(R.string.contact_email_error_title, R.string.no_email_available);
    }

    @Override
    public void displayPhoneError() {
        showModalErrorMsg(R.string.contact_support_log_dialog_header, R.string.contact_support_telegraph);
    }

}
