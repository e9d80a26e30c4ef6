/*
 * Stand-in for Adobe Mobile's VisitorID (not served): only its authentication states.
 */
package com.adobe.mobile;

public class VisitorID {
    public enum VisitorIDAuthenticationState {
        VISITOR_ID_AUTHENTICATION_STATE_UNKNOWN,
        VISITOR_ID_AUTHENTICATION_STATE_AUTHENTICATED,
        VISITOR_ID_AUTHENTICATION_STATE_LOGGED_OUT
    }
}
