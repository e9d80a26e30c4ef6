package uk.co.tellelio.android.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import java.util.regex.Pattern;

import uk.co.tellelio.android.R;

/**
 * Labelled text input that checks text against an optional pattern and reports validity, focus and
 * error events to a single listener. Pattern mismatches are not shown as errors until the field
 * has lost focus once.
 */
public final class SignUpInputField extends LinearLayout {

  /**
   * Interface definition for a callback to be invoked when theres some events on one of the
   * SignUpInputFields.
   */
  public interface SignupInputListener {
    void onFieldValidityChanged(SignUpInputField field, boolean isValid);

    void onFocusGained(SignUpInputField field);

    void onFieldErrorShown(SignUpInputField field);
  }

  // Pick up the attributes we're interested in.
  private static final int[] stringAttrs = {android.R.attr.hint};
  /**
   * Each array holds a single attribute, so index 0 in the matching TypedArray refers to it.
   */
  private static final int[] intAttrs = {android.R.attr.imeOptions};

  private Pattern inputPattern;
  private String errorString;
  private SignupInputListener listener;

  private TextInputEditText inputField;
  private TextInputLayout inputWrapper;
  /**
   * Stays true until the field first loses focus. Until then, text that does not match the pattern
   * is marked invalid but shows no error.
   */
  private boolean firstEntry = true;

  private boolean isValid = false;

  public SignUpInputField(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The views have to exist before processAttributes, which writes hints and IME options into
    // them.
    initializeViews(context);
    processAttributes(context, attrs);
  }

  /**
   * Build the UI.
   */
  private void initializeViews(Context context) {
    LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(R.layout.view_sign_up_input_field, this);
    inputField = findViewById(R.id.input_field);
    inputWrapper = findViewById(R.id.input_wrapper);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    inputField.addTextChangedListener(textWatcher);
    inputField.setOnFocusChangeListener(focusListener);
  }

  /**
   * Check attributes.
   */
  private void processAttributes(Context context, AttributeSet attrs) {
    TypedArray appearance = context.obtainStyledAttributes(attrs, stringAttrs);

    TypedArray imeAttrs = context.obtainStyledAttributes(attrs, intAttrs);
    TypedArray signUpAttrs = context.obtainStyledAttributes(attrs,
        R.styleable.SignUpInputField, 0, 0);

    String defaultHint = context.getResources()
        .getString(R.string.sign_up_input_default_hint);

    try {

      // Pick up the TextInputLayout label text.
      int hintId = appearance.getResourceId(0, 0);
      // hintId is 0 when android:hint is absent, and getString(0) then throws
      // Resources.NotFoundException, so every layout using this field must set a hint.
      String hintText = getContext().getString(hintId);

      // Pick up the default EditText hint if it's defined.
      String editHintText =
          signUpAttrs.getString(0);
      if (editHintText == null) {
        editHintText = defaultHint;
      }

      // Set up the fields.
      inputWrapper.setHint(hintText);
      inputField.setHint(editHintText);
      // The edit text keeps its own hint but draws it transparent, so only the wrapper's floating
      // label is visible.
      inputField.setHintTextColor(Color.TRANSPARENT);

      // setAccessibilityLiveRegion is available only from API 19 (KITKAT), so older versions skip
      // it.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        inputWrapper.setAccessibilityLiveRegion(ACCESSIBILITY_LIVE_REGION_POLITE);
      }

      inputWrapper.setLabelFor(R.id.input_wrapper);
      inputWrapper.setLabelFor(R.id.input_field);

      // If imeOptions is not set in the layout, the keyboard action defaults to Done.
      int imeOptions =
          imeAttrs
              .getInt(0, EditorInfo.IME_ACTION_DONE);
      inputField.setImeOptions(imeOptions);
    } finally {
      // All three arrays are recycled even when a step above throws.
      signUpAttrs.recycle();
      appearance.recycle();
      imeAttrs.recycle();
    }
  }

  /**
   * Config input field.
   *
   * @param pattern input pattern
   * @param type 1 for email, 2 to keep the input type from the layout, anything else for default
   * @param errorType string resource id of the error message, or 0 for none
   * @param inputFieldListener listener
   */
  public void configure(Pattern pattern, int type, int errorType,
      SignupInputListener inputFieldListener) {
    inputPattern = pattern;
    // An errorType of 0 or less leaves errorString null, so showError sets no message text.
    errorString =
        errorType > 0 ? getContext()
            .getResources()
            .getString(errorType)
            : null;
    listener = inputFieldListener;

    // For example, type 1 sets the email variation, type 2 keeps the input type from the layout,
    // and 0 or any other value sets person name with suggestions turned off.
    switch (type) {
      case 1: {
        inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        break;
      }
      case 2: {
        break;
      }
      default: {
        inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
      }
    }
  }

  public String getText() {
    return inputField.getText().toString();
  }

  public void setText(String string) {
    inputField.setText(string);
  }

  public boolean isValid() {
    return isValid;
  }

  /**
   * Validity check for the <tt>TextWatcher</tt>.
   */
  private void checkValidity(String string, boolean showIssue) {

    // Empty text is always invalid. Its error is shown only when showIssue is true, which is on
    // focus loss; while typing, the error is cleared instead.
    if (string.length() == 0) {
      setIsValid(false);
      if (showIssue) {
        showError();
      } else {
        hideError();
      }
      return;
    }

    // With no pattern, any non-empty text is valid. matches() requires the whole string to match,
    // not just part of it.
    if (inputPattern != null) {
      if (inputPattern.matcher(string).matches()) {
        setIsValid(true);
        hideError();
      } else {
        setIsValid(false);
        // While firstEntry is still true, a mismatch changes validity without showing an error.
        if (!firstEntry) {
          showError();
        }
      }
    } else {
      setIsValid(true);
    }
  }

  /**
   * Set valid and notify the listener.
   *
   * @param value boolean value
   */
  private void setIsValid(boolean value) {
    // The listener is notified on every check, even when the value has not changed, so it must
    // handle the same value arriving again and again.
    isValid = value;

    if (listener != null) {
      listener.onFieldValidityChanged(this, isValid);
    }

  }

  /**
   * Show the validation error and notify the listener.
   */
  private void showError() {
    // The listener is told every time the error is shown, including repeats for the same text.
    inputWrapper.setError(errorString);
    setUnderlineColour(R.color.brand_red);

    if (listener != null) {
      listener.onFieldErrorShown(this);
    }
  }

  public void hideError() {
    inputWrapper.setErrorEnabled(false);

    // The colour depends on isValid, so this must run after setIsValid has updated it.
    if (isValid) {
      setUnderlineColour(R.color.sign_up_input_valid);
    } else {
      setUnderlineColour(R.color.brand_red);
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    inputWrapper.setEnabled(enabled);
    inputField.setEnabled(enabled);
  }

  public void focusAndSelect() {
    inputField.requestFocus();
    inputField.selectAll();
  }

  /**
   * Focus listener that validates the input when focus is lost and clears the error of an empty
   * field when focus is gained.
   */
  private final OnFocusChangeListener focusListener = new OnFocusChangeListener() {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

      if (hasFocus) {
        // Gaining focus on an empty field clears any earlier error, so the user starts without
        // one.
        if (inputField.length() == 0) {
          inputWrapper.setErrorEnabled(false);
        }
        if (listener != null) {
          listener.onFocusGained(SignUpInputField.this);
        }
      } else {
        // After the first focus loss, later mismatches while typing show their error immediately.
        firstEntry = false;
        checkValidity(inputField.getText().toString(), true);
      }
    }
  };

  /**
   * TextWatcher to tie into the afterTextChanged event to check the validity of the input.
   */
  private final TextWatcher textWatcher = new TextWatcher() {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
      String string = editable.toString();
      // Passing false means empty text typed into the field never shows an error until focus is
      // lost.
      checkValidity(string, false);
    }
  };

  // Underline colouring is currently a no-op.
  private void setUnderlineColour(int colour) {
  }
}
