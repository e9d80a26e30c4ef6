/*
 * Connects a SignupLoginFragment to its inflated layout. The constructor stores each view in the
 * fragment's fields and routes clicks to the fragment's handler methods, mostly onClickSection.
 * unbind then reverses all of it. Each clickable view is also kept in a private field here, so
 * that unbind can remove its listener. ButterKnife.bind in the fragment's onViewCreated creates
 * this object, so the views exist before the fragment configures them.
 */
package uk.co.tellelio.android.app.ui.loginUI.ui;

import android.support.annotation.UiThread;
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
   * Cleared by unbind; null marks the bindings as already released.
   */
  private SignupLoginFragment target;

  /**
   * Kept only so unbind can clear the click listener; btnSkip and progressBar get no listener and
   * no such field.
   */
  private View loginDigitalContainerView;

  private View radioDigitalView;

  private View inputEmailView;

  private View inputPasswordView;

  private View forgottenPasswordView;

  private View loginTsContainerView;

  private View radioTsView;

  private View inputTsNumberView;

  private View inputPostcodeView;

  private View loginButtonView;

  @UiThread
  public SignupLoginFragment_ViewBinding(final SignupLoginFragment target, final View source) {
    this.target = target;

    View view;
    // Optional lookup: btn_close may be absent, leaving btnSkip null.
    target.btnSkip = source.findViewById(R.id.btn_close);
    // findRequiredView throws, quoting this description, if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.login_email_container, "field 'loginDigitalContainer' and method 'onClickSection'");
    target.loginDigitalContainer = view;
    loginDigitalContainerView = view;
    // ButterKnife's DebouncingOnClickListener suppresses repeat clicks that arrive in quick
    // succession before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_digital, "field 'radioBtnDigitalLogin' and method 'onClickSection'");
    // castView throws if the view found is not an AppCompatRadioButton.
    target.radioBtnDigitalLogin = Utils.castView(view, R.id.radio_digital, "field 'radioBtnDigitalLogin'", AppCompatRadioButton.class);
    radioDigitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSection(p0);
      }
    });
    // The input fields also route clicks to onClickSection, which selects the section they belong
    // to.
    view = Utils.findRequiredView(source, R.id.input_email, "field 'inputEmail' and method 'onClickSection'");
    target.inputEmail = Utils.castView(view, R.id.input_email, "field 'inputEmail'", SignUpInputField.class);
    inputEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_password, "field 'inputPassword' and method 'onClickSection'");
    target.inputPassword = Utils.castView(view, R.id.input_password, "field 'inputPassword'", SignUpInputField.class);
    inputPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_forgotten_password, "field 'txtForgottenPassword' and method 'onClickForgottenPassword'");
    target.txtForgottenPassword = Utils.castView(view, R.id.txt_forgotten_password, "field 'txtForgottenPassword'", TextView.class);
    forgottenPasswordView = view;
    // The only view routed to onClickForgottenPassword.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgottenPassword(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ts_container, "field 'loginTsContainer' and method 'onClickSection'");
    target.loginTsContainer = view;
    loginTsContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_ts, "field 'radioBtnTSNumber' and method 'onClickSection'");
    target.radioBtnTSNumber = Utils.castView(view, R.id.radio_ts, "field 'radioBtnTSNumber'", AppCompatRadioButton.class);
    radioTsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_ts_number, "field 'inputTsNumber' and method 'onClickSection'");
    target.inputTsNumber = Utils.castView(view, R.id.input_ts_number, "field 'inputTsNumber'", SignUpInputField.class);
    inputTsNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_postcode, "field 'inputTsPostcode' and method 'onClickSection'");
    target.inputTsPostcode = Utils.castView(view, R.id.input_postcode, "field 'inputTsPostcode'", SignUpInputField.class);
    inputPostcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_log_in_button, "field 'btnLogin' and method 'onClickLogin'");
    target.btnLogin = Utils.castView(view, R.id.txt_log_in_button, "field 'btnLogin'", TextView.class);
    loginButtonView = view;
    // The login button alone is routed to onClickLogin.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin(p0);
      }
    });
    // Looked up and cast in one step, with no click handling.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SignupLoginFragment target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so it no longer holds the old view tree.
    target.btnSkip = null;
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

    // Removes each listener, since every one holds a reference to the fragment.
    loginDigitalContainerView.setOnClickListener(null);
    loginDigitalContainerView = null;
    radioDigitalView.setOnClickListener(null);
    radioDigitalView = null;
    inputEmailView.setOnClickListener(null);
    inputEmailView = null;
    inputPasswordView.setOnClickListener(null);
    inputPasswordView = null;
    forgottenPasswordView.setOnClickListener(null);
    forgottenPasswordView = null;
    loginTsContainerView.setOnClickListener(null);
    loginTsContainerView = null;
    radioTsView.setOnClickListener(null);
    radioTsView = null;
    inputTsNumberView.setOnClickListener(null);
    inputTsNumberView = null;
    inputPostcodeView.setOnClickListener(null);
    inputPostcodeView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
