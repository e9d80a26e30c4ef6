/*
 * Connects SignUpRegisterFragment's fields to views in the inflated layout by id and routes
 * submit-button taps to its onClick. Required views throw if they are missing or of the wrong
 * type; btn_close is the only optional one. unbind nulls every field and detaches the click
 * listener, and it can be called only once.
 */
package uk.co.tellelio.android.app.ui.loginUI.ui;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ui.SignUpInputField;

public class SignUpRegisterFragment_ViewBinding
    implements Unbinder
{

    private SignUpRegisterFragment target;

    private View btnSignupView;

    public SignUpRegisterFragment_ViewBinding(final SignUpRegisterFragment target, View source)
    {
        this.target = target;

        View view;
        // Uses plain findViewById, so btnSkip is null when the layout has no btn_close; the
        // fragment checks for that.
        view = source.findViewById(R.id.btn_close);
        target.btnSkip = view;
        target.inputFirstName = Utils.findRequiredViewAsType(source, R.id.input_first_name, "field 'inputFirstName'", SignUpInputField.class);
        target.inputLastName = Utils.findRequiredViewAsType(source, R.id.input_last_name, "field 'inputLastName'", SignUpInputField.class);
        target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", SignUpInputField.class);
        target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", SignUpInputField.class);
        target.chkWantSpam = Utils.findRequiredViewAsType(source, R.id.chk_want_spam, "field 'chkWantSpam'", AppCompatCheckBox.class);
        // Looked up as a plain View and then cast, so the same view carries the click listener and
        // is stored for unbind.
        view = Utils.findRequiredView(source, R.id.txt_sign_up_button, "field 'btnSignup' and method 'onClick'");
        target.btnSignup = Utils.castView(view, R.id.txt_sign_up_button, "field 'btnSignup'", TextView.class);
        btnSignupView = view;
        // DebouncingOnClickListener filters out rapid repeat taps before forwarding them to the
        // fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClick(clickedView);
            }
        });
        target.termsAndPrivacyText = Utils.findRequiredViewAsType(source, R.id.txt_term_privacy, "field 'termsAndPrivacyText'", TextView.class);
        target.accountLogin = Utils.findRequiredViewAsType(source, R.id.txt_account_login, "field 'accountLogin'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }


    @Override
    public void unbind()
    {
        SignUpRegisterFragment target = this.target;
        // A second unbind throws, because the first has already nulled target.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSkip = null;
        target.inputFirstName = null;
        target.inputLastName = null;
        target.inputEmail = null;
        target.inputPassword = null;
        target.chkWantSpam = null;
        target.btnSignup = null;
        target.termsAndPrivacyText = null;
        target.accountLogin = null;
        target.progressBar = null;

        // Removing the listener drops the anonymous listener's hold on the captured fragment.
        btnSignupView.setOnClickListener(null);
        btnSignupView = null;
    }
}
