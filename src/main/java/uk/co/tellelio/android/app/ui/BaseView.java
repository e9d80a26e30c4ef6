package uk.co.tellelio.android.app.ui;

import android.view.View;

/**
 * Contract for Activity views.
 * <p>
 * Implementations are required to perform set up logic in an implementation of {@code init()},
 * calling super method when overridden.
 * </p>
 *
 * @see BaseViewImpl
 */
@Deprecated
public interface BaseView {

  /** Define layout resource to inflate for this view. */
  int getLayoutResourceId();

  /**
   * Base initialiser.
   *
   * @param contentView root content view within activity
   */
  void init(View contentView);

  /**
   * Display {@link android.support.v7.app.AlertDialog} with a positive button.
   *
   * @param title title of alert resource id
   * @param message message of alert resource id
   */
  void showModalErrorMsg(int title, int message);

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
  void showModalErrorMsg(int title, int message, int positiveText, int negativeText,
      Runnable positiveAction, Runnable negativeAction);

  /**
   * Show an alert dialog with given params.  All text will be set to links.
   *
   * @param title title of alert resource id
   * @param message message of alert resource id
   */
  void showLinkifiedAlertDlg(int title, int message);
}
