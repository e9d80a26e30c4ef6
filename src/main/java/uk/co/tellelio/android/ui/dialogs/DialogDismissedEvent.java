package uk.co.tellelio.android.ui.dialogs;

/**
 * Simple event fired when a dialog is requesting dismisal.
 *
 */
public class DialogDismissedEvent {
}
