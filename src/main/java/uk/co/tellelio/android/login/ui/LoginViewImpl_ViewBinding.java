/*
 * Connects a LoginViewImpl to its inflated layout. The constructor finds each required view in
 * source by id, stores it in the matching field of the target and attaches listeners that forward
 * focus, text, editor, click and check events to the target's handler methods. Views carrying
 * listeners, and the text watchers, are kept in fields so unbind can detach exactly those
 * instances later. unbind clears the target's fields and the listeners and works once; a second
 * call throws.
 */
package uk.co.tellelio.android.login.ui;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class LoginViewImpl_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; that null is how a repeated unbind is detected.
   */
  private LoginViewImpl target;

  /**
   * Held only so unbind can remove the listeners attached in the constructor; each watcher field
   * keeps the exact instance added, since removal needs the same object.
   */
  private View usernameView;
  private TextWatcher usernameTextWatcher;
  private View passwordView;
  private TextWatcher passwordTextWatcher;
  private View loginButtonView;
  private View forgotView;
  private View tsNumberView;
  private TextWatcher tsNumberTextWatcher;
  private View postcodeView;
  private TextWatcher postcodeTextWatcher;
  private View emailRadioView;
  private View tsRadioView;

  public LoginViewImpl_ViewBinding(final LoginViewImpl target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is absent from source or the view
    // has another type, so a layout mismatch shows up as soon as binding runs.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.username_input, "field 'mUsername', method 'onEmailInputFocusChanged', and method 'onInputTextChanged'");
    target.mUsername = Utils.castView(view, R.id.username_input, "field 'mUsername'", EditText.class);
    usernameView = view;
    // The hasFocus flag is dropped; the target's handler reads isFocused from the view, so it acts
    // only on gaining focus.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onEmailInputFocusChanged(v);
      }
    });
    // Only onTextChanged forwards; the target recomputes the login button from all fields, so
    // which field changed does not matter.
    usernameTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(usernameTextWatcher);
    // Unlike username and TS number, this field also gets an editor-action listener, matching the
    // two ids on onImeAction.
    view = Utils.findRequiredView(source, R.id.password_input, "field 'mPassword', method 'onImeAction', method 'onEmailInputFocusChanged', and method 'onInputTextChanged'");
    target.mPassword = Utils.castView(view, R.id.password_input, "field 'mPassword'", EditText.class);
    passwordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning the handler's result means the event counts as consumed only when the target
        // submitted.
        return target.onImeAction(actionId, v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onEmailInputFocusChanged(v);
      }
    });
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view = Utils.findRequiredView(source, R.id.login_button, "field 'mLoginBtn' and method 'onLoginClicked'");
    target.mLoginBtn = Utils.castView(view, R.id.login_button, "field 'mLoginBtn'", Button.class);
    loginButtonView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has
    // cleared, so a quick double tap reaches onLoginClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClicked();
      }
    });
    target.mViewSwitcher = Utils.findRequiredViewAsType(source, R.id.view_switcher, "field 'mViewSwitcher'", ViewSwitcher.class);
    view = Utils.findRequiredView(source, R.id.forgot_credentials, "field 'mTxtForgotCredentials' and method 'onForgotClicked'");
    target.mTxtForgotCredentials = Utils.castView(view, R.id.forgot_credentials, "field 'mTxtForgotCredentials'", TextView.class);
    forgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ts_number, "field 'mTsNumber', method 'onTSInputFocusChanged', and method 'onInputTextChanged'");
    target.mTsNumber = Utils.castView(view, R.id.ts_number, "field 'mTsNumber'", EditText.class);
    tsNumberView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onTSInputFocusChanged(v);
      }
    });
    tsNumberTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(tsNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.postcode, "field 'mPostcode', method 'onImeAction', method 'onTSInputFocusChanged', and method 'onInputTextChanged'");
    target.mPostcode = Utils.castView(view, R.id.postcode, "field 'mPostcode'", EditText.class);
    postcodeView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onImeAction(actionId, v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onTSInputFocusChanged(v);
      }
    });
    postcodeTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(postcodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.rdo_email_radio_btn, "field 'mEmailRadioBtn' and method 'onEmailLoginCheckChanged'");
    target.mEmailRadioBtn = Utils.castView(view, R.id.rdo_email_radio_btn, "field 'mEmailRadioBtn'", RadioButton.class);
    emailRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // castParam checks the button is a RadioButton and otherwise fails with a message naming
        // both methods; isChecked is dropped because the handler reads it from the button.
        target.onEmailLoginCheckChanged(Utils.<RadioButton>castParam(button, "onCheckedChanged", 0, "onEmailLoginCheckChanged", 0, RadioButton.class));
      }
    });
    // Mirrors the email button; as each handler unchecks the other button, one check change runs
    // both listeners in turn.
    view = Utils.findRequiredView(source, R.id.rdo_ts_number_radio_btn, "field 'mTSRadioBtn' and method 'onTsNumberLoginCheckChanged'");
    target.mTSRadioBtn = Utils.castView(view, R.id.rdo_ts_number_radio_btn, "field 'mTSRadioBtn'", RadioButton.class);
    tsRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onTsNumberLoginCheckChanged(Utils.<RadioButton>castParam(button, "onCheckedChanged", 0, "onTsNumberLoginCheckChanged", 0, RadioButton.class));
      }
    });
    // These three views get no listeners, so they need no tracking field for unbind.
    target.mEmailLoginContainer = Utils.findRequiredView(source, R.id.container_email_login, "field 'mEmailLoginContainer'");
    target.mTSLoginContainer = Utils.findRequiredView(source, R.id.container_ts_login, "field 'mTSLoginContainer'");
    target.mLoginContainer = Utils.findRequiredView(source, R.id.layout_login, "field 'mLoginContainer'");
  }

  @Override
  public void unbind() {
    LoginViewImpl target = this.target;
    // A second unbind throws rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the target's references to the layout's views.
    target.mToolbar = null;
    target.mUsername = null;
    target.mPassword = null;
    target.mLoginBtn = null;
    target.mViewSwitcher = null;
    target.mTxtForgotCredentials = null;
    target.mTsNumber = null;
    target.mPostcode = null;
    target.mEmailRadioBtn = null;
    target.mTSRadioBtn = null;
    target.mEmailLoginContainer = null;
    target.mTSLoginContainer = null;
    target.mLoginContainer = null;

    // Each listener is removed from the stored view; text watchers are removed by the same
    // instance that was added, which is why those instances were kept.
    usernameView.setOnFocusChangeListener(null);
    ((TextView) usernameView).removeTextChangedListener(usernameTextWatcher);
    usernameTextWatcher = null;
    usernameView = null;
    passwordView.setOnFocusChangeListener(null);
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    ((TextView) passwordView).setOnEditorActionListener(null);
    passwordTextWatcher = null;
    passwordView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    forgotView.setOnClickListener(null);
    forgotView = null;
    tsNumberView.setOnFocusChangeListener(null);
    ((TextView) tsNumberView).removeTextChangedListener(tsNumberTextWatcher);
    tsNumberTextWatcher = null;
    tsNumberView = null;
    postcodeView.setOnFocusChangeListener(null);
    ((TextView) postcodeView).removeTextChangedListener(postcodeTextWatcher);
    ((TextView) postcodeView).setOnEditorActionListener(null);
    postcodeTextWatcher = null;
    postcodeView = null;
    ((CompoundButton) emailRadioView).setOnCheckedChangeListener(null);
    emailRadioView = null;
    ((CompoundButton) tsRadioView).setOnCheckedChangeListener(null);
    tsRadioView = null;
  }
}
