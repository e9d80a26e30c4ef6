/*
 * Binds the views of a signup/login fragment from an inflated layout into its fields, routes
 * clicks on them to the fragment's handlers, and undoes all of this on unbind. The constructor
 * looks up each view by resource id and stores it in the fragment. For clickable views it also
 * keeps its own reference, so unbind can remove the listener later. Eight views forward to
 * onClickSection, the forgotten-password text goes to onClickForgottenPassword and the login text
 * to onClickLogin. unbind may run once; a second call throws.
 */
package uk.co.tellelio.android.app.ui.login.ui;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ui.SignUpInputField;

public final class SignupLoginFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already spent.
   */
  private SignupLoginFragment target;

  /**
   * These view fields keep the clickable views that got listeners, so unbind can detach them after
   * the fragment's own fields have been nulled.
   */
  private View emailContainerView;

  private View digitalRadioView;

  private View emailInputView;

  private View passwordInputView;

  private View forgottenPasswordView;

  private View tsContainerView;

  private View tsRadioView;

  private View tsNumberInputView;

  private View tsPostcodeInputView;

  private View loginButtonView;

  public SignupLoginFragment_ViewBinding(final SignupLoginFragment target, View source) {
    this.target = target;

    View view;
    // Unlike the other lookups this one is optional: findViewById gives null when the layout has
    // no btn_close, and no listener is attached to it.
    target.btnSkip = source.findViewById(R.id.btn_close);
    // Required lookup: if the id is absent the helper throws, and the quoted description names the
    // field in that error.
    target.txtHeading = Utils.findRequiredViewAsType(source, R.id.txt_sign_up_message, "field 'txtHeading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_email_container, "field 'loginDigitalContainer' and method 'onClickSection'");
    target.loginDigitalContainer = view;
    emailContainerView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a burst of taps does not reach
    // onClickSection many times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSection(p0);
      }
    });
    // The view is found once and then cast, so a view of the wrong class fails with the field
    // named in the message.
    view = Utils.findRequiredView(source, R.id.radio_digital, "field 'radioBtnDigitalLogin' and method 'onClickSection'");
    target.radioBtnDigitalLogin = Utils.castView(view, R.id.radio_digital, "field 'radioBtnDigitalLogin'", AppCompatRadioButton.class);
    digitalRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_email, "field 'inputEmail' and method 'onClickSection'");
    target.inputEmail = Utils.castView(view, R.id.input_email, "field 'inputEmail'", SignUpInputField.class);
    emailInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_password, "field 'inputPassword' and method 'onClickSection'");
    target.inputPassword = Utils.castView(view, R.id.input_password, "field 'inputPassword'", SignUpInputField.class);
    passwordInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSection(p0);
      }
    });
    // Only this view and the login button go to dedicated handlers; every other clickable view
    // shares onClickSection, which receives the clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.txt_forgotten_password, "field 'txtForgottenPassword' and method 'onClickForgottenPassword'");
    target.txtForgottenPassword = Utils.castView(view, R.id.txt_forgotten_password, "field 'txtForgottenPassword'", TextView.class);
    forgottenPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgottenPassword(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ts_container, "field 'loginTsContainer' and method 'onClickSection'");
    target.loginTsContainer = view;
    tsContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_ts, "field 'radioBtnTSNumber' and method 'onClickSection'");
    target.radioBtnTSNumber = Utils.castView(view, R.id.radio_ts, "field 'radioBtnTSNumber'", AppCompatRadioButton.class);
    tsRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_ts_number, "field 'inputTsNumber' and method 'onClickSection'");
    target.inputTsNumber = Utils.castView(view, R.id.input_ts_number, "field 'inputTsNumber'", SignUpInputField.class);
    tsNumberInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_postcode, "field 'inputTsPostcode' and method 'onClickSection'");
    target.inputTsPostcode = Utils.castView(view, R.id.input_postcode, "field 'inputTsPostcode'", SignUpInputField.class);
    tsPostcodeInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_log_in_button, "field 'btnLogin' and method 'onClickLogin'");
    target.btnLogin = Utils.castView(view, R.id.txt_log_in_button, "field 'btnLogin'", TextView.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin(p0);
      }
    });
    // The progress bar is bound but gets no listener, so unbind only nulls the field for it.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SignupLoginFragment target = this.target;
    // Reading and clearing target first makes a repeated unbind fail fast instead of running the
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor put into the fragment, including the optional
    // skip button.
    target.btnSkip = null;
    target.txtHeading = null;
    target.loginDigitalContainer = null;
    target.radioBtnDigitalLogin = null;
    target.inputEmail = null;
    target.inputPassword = null;
    target.txtForgottenPassword = null;
    target.loginTsContainer = null;
    target.radioBtnTSNumber = null;
    target.inputTsNumber = null;
    target.inputTsPostcode = null;
    target.btnLogin = null;
    target.progressBar = null;

    // Listeners are detached through the binding's own references because the fragment's fields
    // were just cleared; each anonymous listener holds the fragment.
    emailContainerView.setOnClickListener(null);
    emailContainerView = null;
    digitalRadioView.setOnClickListener(null);
    digitalRadioView = null;
    emailInputView.setOnClickListener(null);
    emailInputView = null;
    passwordInputView.setOnClickListener(null);
    passwordInputView = null;
    forgottenPasswordView.setOnClickListener(null);
    forgottenPasswordView = null;
    tsContainerView.setOnClickListener(null);
    tsContainerView = null;
    tsRadioView.setOnClickListener(null);
    tsRadioView = null;
    tsNumberInputView.setOnClickListener(null);
    tsNumberInputView = null;
    tsPostcodeInputView.setOnClickListener(null);
    tsPostcodeInputView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
