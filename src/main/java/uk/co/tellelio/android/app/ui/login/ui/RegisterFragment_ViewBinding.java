/*
 * Binds a RegisterFragment's nine views by id, each looked up and cast in one step by
 * findRequiredViewAsType, which throws if a view is missing or of another type. No click listeners
 * are set here, so unbind only clears the fragment's fields and drops the target. A second unbind
 * finds the target null and throws.
 */
package uk.co.tellelio.android.app.ui.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ui.SignUpInputField;

public final class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  @UiThread
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    target.txtHeading = Utils.findRequiredViewAsType(source, R.id.txt_sign_up_heading, "field 'txtHeading'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_sign_up_message, "field 'txtMessage'", TextView.class);
    target.inputFirstName = Utils.findRequiredViewAsType(source, R.id.input_first_name, "field 'inputFirstName'", SignUpInputField.class);
    target.inputLastName = Utils.findRequiredViewAsType(source, R.id.input_last_name, "field 'inputLastName'", SignUpInputField.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", SignUpInputField.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", SignUpInputField.class);
    target.chkWantSpam = Utils.findRequiredViewAsType(source, R.id.chk_want_spam, "field 'chkWantSpam'", AppCompatCheckBox.class);
    target.termsAndPrivacyText = Utils.findRequiredViewAsType(source, R.id.txt_term_privacy, "field 'termsAndPrivacyText'", TextView.class);
    target.accountLogin = Utils.findRequiredViewAsType(source, R.id.txt_account_login, "field 'accountLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment outlive its view without holding on to the hierarchy.
    target.txtHeading = null;
    target.txtMessage = null;
    target.inputFirstName = null;
    target.inputLastName = null;
    target.inputEmail = null;
    target.inputPassword = null;
    target.chkWantSpam = null;
    target.termsAndPrivacyText = null;
    target.accountLogin = null;
  }
}
