/*
 * Status code for login failures that do not come from HTTP, such as an unparseable access token.
 */
package uk.co.tellelio.android.nitro.request.identity;

public interface LoginErrorStatus {

    int INTERNAL_ERROR = 999;

}
