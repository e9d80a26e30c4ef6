package uk.co.tellelio.android.app.ui;

import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import uk.co.tellelio.android.R;

/**
 * Holds common functionality for Views.  Which keeps Activities light and focussing on their core
 * functionality.
 */
@Deprecated
public abstract class BaseViewImpl implements BaseView {

  /**
   * Created in init(), so every dialog method needs init() to have run first. One builder is
   * shared by all dialogs, which is why each method sets the title, the message and both buttons
   * every time.
   */
  private AlertDialog.Builder alertBuilder;

  /**
   * Base initialiser.
   * <p>
   * Binds view with butter knife and prepares the alert dialog builder.
   * </p>
   *
   * @param contentView root content view within activity
   */
  @Override
  public void init(View contentView) {
    // ButterKnife will allow us to access views easily and avoid findViewById().
    ButterKnife.bind(this, contentView);
    // Builder with the app's alert dialog theme
    alertBuilder = new AlertDialog.Builder(contentView.getContext(), R.style.AppCompatAlertDialogStyle);
  }

  /**
   * Display {@link android.support.v7.app.AlertDialog} with a positive button.
   *
   * @param title title of alert resource id
   * @param message message of alert resource id
   */
  @Override
  public final void showModalErrorMsg(int title, int message) {
    // The negative button is cleared because the builder is shared. Otherwise a negative button
    // left by an earlier two-button dialog would appear here too.
    alertBuilder
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.dialog_button_ok, (dialog, which) -> {
          dialog.dismiss();
        })
        .setNegativeButton(null, null)
        .create()
        .show();
  }

  /**
   * Display {@link android.support.v7.app.AlertDialog} with a positive and a negative button.
   *
   * @param title title of alert resource id
   * @param message message of alert resource id
   * @param positiveText positive button text resource id
   * @param negativeText negative button text resource id
   * @param positiveAction optional {@link Runnable} that will be executed when positive option
   * is clicked
   * @param negativeAction optional {@link Runnable} that will be executed when  negative option is
   * clicked
   */
  @SuppressWarnings("PMD.NullAssignment")
  @Override
  public final void showModalErrorMsg(int title, int message, int positiveText, int negativeText,
      Runnable positiveAction, Runnable negativeAction) {
    // Each action runs after its dialog is dismissed. A null action only closes the dialog.
    alertBuilder
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveText, (dialog, which) -> {
          dialog.dismiss();
          if (positiveAction != null) {
            positiveAction.run();
          }
        })
        .setNegativeButton(negativeText, (dialog, which) -> {
          dialog.dismiss();
          if (negativeAction != null) {
            negativeAction.run();
          }
        })
        .create()
        .show();
  }

  public AlertDialog.Builder alertBuilder() {
    return alertBuilder;
  }

  /**
   * Resolves the string resource through the builder's context, then hands off to the String
   * overload.
   */
  public void showLinkifiedAlertDlg(int title, int string, Runnable dismissAction) {
    showLinkifiedAlertDlg(title, alertBuilder.getContext().getString(string), dismissAction);
  }

  /**
   * Show an alert dialog with given params.  All text will be set to links.
   *
   * @param title title of alert resource id
   * @param message message of alert resource id
   */
  @Override
  public void showLinkifiedAlertDlg(int title, int message) {
    showLinkifiedAlertDlg(title, message, null);
  }

  public void showLinkifiedAlertDlg(int title, String message, Runnable dismissAction) {
    SpannableString linki = new SpannableString(message);
    // Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in the
    // text into link spans.
    Linkify.addLinks(linki, Linkify.ALL);
    AlertDialog dialog = alertBuilder
        .setTitle(title)
        .setMessage(linki)
        .setPositiveButton(R.string.dialog_button_ok, (dialog1, which) -> {
          // Here dismissAction runs before the dialog is dismissed, the reverse of the order in
          // showModalErrorMsg.
          if (dismissAction != null) {
            dismissAction.run();
          }
          dialog1.dismiss();
        })
        .setNegativeButton(null, null)
        .create();

    // show() must come first, because the dialog's message view exists only after its content has
    // been created. Without the movement method below, the link spans are drawn but cannot be
    // tapped.
    dialog.show();

    final TextView messageView = dialog.findViewById(android.R.id.message);
    // If the message view cannot be found, the links stay visible but cannot be tapped.
    if (messageView != null) {
      messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }
  }

  /**
   * The message resource is parsed as HTML, and its links become tappable through the same
   * movement method set after show().
   */
  public void showHtmlLinkAlertDlg(int title, int message) {
    AlertDialog dialog = alertBuilder
        .setTitle(title)
        .setMessage(Html.fromHtml(alertBuilder.getContext().getString(message)))
        .setPositiveButton(R.string.dialog_button_ok, (dialog1, which) -> {
          dialog1.dismiss();
        })
        .setNegativeButton(null, null)
        .create();

    dialog.show();

    final TextView messageView = dialog.findViewById(android.R.id.message);
    if (messageView != null) {
      messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }
  }
}
