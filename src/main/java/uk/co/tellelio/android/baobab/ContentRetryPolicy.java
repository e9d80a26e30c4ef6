/*
 * Volley retry policy for content requests, with a 10 second timeout, at most one retry and a
 * backoff multiplier of 1.
 */
package uk.co.tellelio.android.baobab;

import com.android.volley.DefaultRetryPolicy;

public class ContentRetryPolicy extends DefaultRetryPolicy {
    public static final int CONTENT_TIMEOUT_MS = 10000;

    public ContentRetryPolicy() {
        super(CONTENT_TIMEOUT_MS, 1, 1.0f);
    }
}
