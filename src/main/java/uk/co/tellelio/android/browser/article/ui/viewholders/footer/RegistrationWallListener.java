/*
 * Declares no methods, so implementing it adds no required callbacks.
 */
package uk.co.tellelio.android.browser.article.ui.viewholders.footer;

public interface RegistrationWallListener {

}
