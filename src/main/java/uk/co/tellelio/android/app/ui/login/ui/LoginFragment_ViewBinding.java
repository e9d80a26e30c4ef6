/*
 * Connects a LoginFragment to its inflated layout. The constructor looks up each required view by
 * id and casts it into the fragment's matching field. Every view except the forgotten-password
 * text gets a click listener that calls onClickSection, and that text's listener calls
 * onClickForgottenPassword. The views given listeners are also kept here, so unbind can detach
 * them after clearing the fragment's fields. unbind may run only once per binding.
 */
package uk.co.tellelio.android.app.ui.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ui.SignUpInputField;

public final class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private LoginFragment target;

  /**
   * Kept apart from the fragment's fields so their listeners can still be removed after unbind has
   * nulled those fields.
   */
  private View loginEmailContainerView;

  private View radioDigitalView;

  private View inputEmailView;

  private View inputPasswordView;

  private View txtForgottenPasswordView;

  private View loginTsContainerView;

  private View radioTsView;

  private View inputTsNumberView;

  private View inputPostcodeView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error. The view is both cast into the field and given a
    // listener because the fragment binds it as a field and also lists it in @OnClick.
    loginEmailContainerView = view = Utils.findRequiredView(source, R.id.login_email_container, "field 'loginDigitalContainer' and method 'onClickSection'");
    target.loginDigitalContainer = Utils.castView(view, R.id.login_email_container, "field 'loginDigitalContainer'", View.class);
    // DebouncingOnClickListener drops further clicks until the earlier one has been handled, so a
    // quick double tap reaches onClickSection only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSection(p0);
      }
    });
    radioDigitalView = view = Utils.findRequiredView(source, R.id.radio_digital, "field 'radioBtnDigitalLogin' and method 'onClickSection'");
    target.radioBtnDigitalLogin = Utils.castView(view, R.id.radio_digital, "field 'radioBtnDigitalLogin'", AppCompatRadioButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSection(p0);
      }
    });
    inputEmailView = view = Utils.findRequiredView(source, R.id.input_email, "field 'inputEmail' and method 'onClickSection'");
    target.inputEmail = Utils.castView(view, R.id.input_email, "field 'inputEmail'", SignUpInputField.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSection(p0);
      }
    });
    inputPasswordView = view = Utils.findRequiredView(source, R.id.input_password, "field 'inputPassword' and method 'onClickSection'");
    target.inputPassword = Utils.castView(view, R.id.input_password, "field 'inputPassword'", SignUpInputField.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSection(p0);
      }
    });
    // This is the only listener that routes to onClickForgottenPassword instead of onClickSection.
    txtForgottenPasswordView = view = Utils.findRequiredView(source, R.id.txt_forgotten_password, "field 'txtForgottenPassword' and method 'onClickForgottenPassword'");
    target.txtForgottenPassword = Utils.castView(view, R.id.txt_forgotten_password, "field 'txtForgottenPassword'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgottenPassword(p0);
      }
    });
    loginTsContainerView = view = Utils.findRequiredView(source, R.id.login_ts_container, "field 'loginTsContainer' and method 'onClickSection'");
    target.loginTsContainer = Utils.castView(view, R.id.login_ts_container, "field 'loginTsContainer'", View.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSection(p0);
      }
    });
    radioTsView = view = Utils.findRequiredView(source, R.id.radio_ts, "field 'radioBtnTSNumber' and method 'onClickSection'");
    target.radioBtnTSNumber = Utils.castView(view, R.id.radio_ts, "field 'radioBtnTSNumber'", AppCompatRadioButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSection(p0);
      }
    });
    inputTsNumberView = view = Utils.findRequiredView(source, R.id.input_ts_number, "field 'inputTsNumber' and method 'onClickSection'");
    target.inputTsNumber = Utils.castView(view, R.id.input_ts_number, "field 'inputTsNumber'", SignUpInputField.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSection(p0);
      }
    });
    inputPostcodeView = view = Utils.findRequiredView(source, R.id.input_postcode, "field 'inputTsPostcode' and method 'onClickSection'");
    target.inputTsPostcode = Utils.castView(view, R.id.input_postcode, "field 'inputTsPostcode'", SignUpInputField.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSection(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Checking and clearing target first makes a second call fail at once instead of repeating the
    // cleanup on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be released while the fragment
    // object lives on.
    target.loginDigitalContainer = null;
    target.radioBtnDigitalLogin = null;
    target.inputEmail = null;
    target.inputPassword = null;
    target.txtForgottenPassword = null;
    target.loginTsContainer = null;
    target.radioBtnTSNumber = null;
    target.inputTsNumber = null;
    target.inputTsPostcode = null;

    // Removing each listener stops a late click from reaching the fragment after unbinding.
    loginEmailContainerView.setOnClickListener(null);
    loginEmailContainerView = null;
    radioDigitalView.setOnClickListener(null);
    radioDigitalView = null;
    inputEmailView.setOnClickListener(null);
    inputEmailView = null;
    inputPasswordView.setOnClickListener(null);
    inputPasswordView = null;
    txtForgottenPasswordView.setOnClickListener(null);
    txtForgottenPasswordView = null;
    loginTsContainerView.setOnClickListener(null);
    loginTsContainerView = null;
    radioTsView.setOnClickListener(null);
    radioTsView = null;
    inputTsNumberView.setOnClickListener(null);
    inputTsNumberView = null;
    inputPostcodeView.setOnClickListener(null);
    inputPostcodeView = null;
  }
}
