/*
 * Connects SignUpRegisterFragment's annotated fields to views in the inflated layout and wires the
 * sign-up button to the fragment's onClick. The constructor does all lookups at once. unbind
 * reverses them by nulling every field and detaching the click listener, and it may run only once
 * per binding.
 */
package uk.co.tellelio.android.app.ui.login.ui;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ui.SignUpInputField;

public class SignUpRegisterFragment_ViewBinding implements Unbinder {
	private SignUpRegisterFragment target;

	/**
	 * Holds the sign-up button so unbind can still remove its click listener after the fragment's
	 * own field has been cleared.
	 */
	private View view2131231265;

	public SignUpRegisterFragment_ViewBinding(SignUpRegisterFragment target, View source) {
		this.target = target;

		View view;
		// btn_close uses a plain lookup and may be null. Every other view is required, and a
		// missing or wrongly typed view fails with an exception naming the field.
		target.btnSkip = source.findViewById(R.id.btn_close);
		target.txtHeading = Utils.findRequiredViewAsType(source, R.id.txt_sign_up_heading, "field 'txtHeading'", TextView.class);
		target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_sign_up_message, "field 'txtMessage'", TextView.class);
		target.inputFirstName = Utils.findRequiredViewAsType(source, R.id.input_first_name, "field 'inputFirstName'", SignUpInputField.class);
		target.inputLastName = Utils.findRequiredViewAsType(source, R.id.input_last_name, "field 'inputLastName'", SignUpInputField.class);
		target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", SignUpInputField.class);
		target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", SignUpInputField.class);
		target.chkWantSpam = Utils.findRequiredViewAsType(source, R.id.chk_want_spam, "field 'chkWantSpam'", AppCompatCheckBox.class);
		view = Utils.findRequiredView(source, R.id.txt_sign_up_button, "field 'btnSignup' and method 'onClick'");
		target.btnSignup = Utils.castView(view, R.id.txt_sign_up_button, "field 'btnSignup'", TextView.class);
		view2131231265 = view;
		// DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not
		// submit the registration twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		target.termsAndPrivacyText = Utils.findRequiredViewAsType(source, R.id.txt_term_privacy, "field 'termsAndPrivacyText'", TextView.class);
		target.accountLogin = Utils.findRequiredViewAsType(source, R.id.txt_account_login, "field 'accountLogin'", TextView.class);
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
	}

	@Override
	public void unbind() {
		SignUpRegisterFragment target = this.target;
		// target doubles as the bound flag: a second unbind finds it null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.btnSkip = null;
		target.txtHeading = null;
		target.txtMessage = null;
		target.inputFirstName = null;
		target.inputLastName = null;
		target.inputEmail = null;
		target.inputPassword = null;
		target.chkWantSpam = null;
		target.btnSignup = null;
		target.termsAndPrivacyText = null;
		target.accountLogin = null;
		target.progressBar = null;

		view2131231265.setOnClickListener(null);
		view2131231265 = null;
	}
}
