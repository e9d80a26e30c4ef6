/*
 * Thrown by billing code. The response code and message are also wrapped in an IabResult, so
 * callers can read them through getResult.
 */
package uk.co.tellelio.corelib.iap;

/**
 * A failed billing operation, carrying its {@link IabResult}.
 */
public class IabException extends Exception {
    private final IabResult result;

    public IabException(int response, String message) {
        this(response, message, null);
    }

    public IabException(int response, String message, Exception cause) {
        super(message, cause);
        // The result reuses the exception's message, so both report the same text.
        this.result = new IabResult(response, message);
    }

    public IabResult getResult() {
        return result;
    }
}
