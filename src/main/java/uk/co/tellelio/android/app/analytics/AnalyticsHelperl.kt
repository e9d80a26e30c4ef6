/*
 * Reports the login identity to Adobe by logging the PID and subscription flag to Crashlytics,
 * then syncing the PID under the "tmgPID" identifier type.
 */
package uk.co.tellelio.android.app.analytics

import com.adobe.mobile.Visitor
import com.adobe.mobile.VisitorID
import com.crashlytics.android.Crashlytics

/**
 * Send PID related information to Adobe
 */
fun configureLoginStatus(pid: String?, subscribed: Boolean) {
    Crashlytics.log("Send PID to Adobe. PID == $pid logged in == $subscribed")

    if (pid == null) {
        Visitor.syncIdentifier(
                "tmgPID",
                "unknown",
                VisitorID.VisitorIDAuthenticationState.VISITOR_ID_AUTHENTICATION_STATE_UNKNOWN)

    } else {
        // A known PID is marked authenticated only when subscribed is true; otherwise it is sent
        // as logged out.
        Visitor.syncIdentifier(
                "tmgPID",
                pid,
                if (subscribed) VisitorID.VisitorIDAuthenticationState.VISITOR_ID_AUTHENTICATION_STATE_AUTHENTICATED
                else VisitorID.VisitorIDAuthenticationState.VISITOR_ID_AUTHENTICATION_STATE_LOGGED_OUT)
    }
}
