/*
 * Stand-in for the Webtrends analytics SDK's exception for a parameter it refuses (the SDK is not
 * served).
 */
package com.webtrends.mobile.analytics;

public class IllegalWebtrendsParameterValueException extends Exception {
    public IllegalWebtrendsParameterValueException(String message) {
        super(message);
    }
}
