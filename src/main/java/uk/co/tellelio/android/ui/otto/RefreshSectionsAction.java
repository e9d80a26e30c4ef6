/*
 * Carries no data; the type alone is the message.
 */
package uk.co.tellelio.android.ui.otto;

public class RefreshSectionsAction {
}
