/*
 * Declares callbacks that report a successful login or logout by account type.
 */
package uk.co.tellelio.corelib;

@Deprecated
public interface AnalyticsHelper {

    void sendLogInSuccessFul(String accountType);

    void sendLogOutSuccessFul(String accountType);

}
