/*
 * Declares the analytics events raised by the login, registration and onboarding screens. Each
 * call records one page view or user action, and the source and wall-type strings tag where the
 * flow began.
 */
package uk.co.tellelio.android.app.ui.login.analytics;

public interface LoginRegistrationAnalytics {

    void registrationPageViewed(String source, String wallType);

    void loginPageViewed();

    void registrationSkipped(String source);

    void registrationComplete(String source);

    void registrationError(String errorMessage);

    void loginSucceeded();

    void myTelegraphOnBoardingStartState();

    void myTelegraphOnBoardingChannels();

    void myTelegraphOnBoardingTopics();

    void myTelegraphOnBoardingAuthors();

    void myTelegraphOnBoardingCompleted();

    void myTelegraphOnBoardingSkipped();

    void myTelegraphOnBoardingStartRegistration(String wallType);
}
