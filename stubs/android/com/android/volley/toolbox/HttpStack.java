/*
 * Stand-in for the HTTP layer interface of the modified Volley that the older app generation was
 * written for (not served; the served one returns Apache HttpClient types that Android no longer
 * has). performRequest sends the request with its headers and the given extra headers and returns
 * the status, headers and body, whatever the status.
 */
package com.android.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;

import java.io.IOException;
import java.util.Map;

public interface HttpStack {
    NetworkResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError;
}
