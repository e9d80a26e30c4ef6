/*
 * Stand-in for Twitter Kit's TwitterException (Twitter Kit is not served): a failed request.
 */
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message, Throwable cause) {
        super(message, cause);
    }
}
