package uk.co.tellelio.android.billing.util;

/**
 * Outcome of an in-app billing operation, as the app's library reports it: a Play billing
 * response code (0 = OK; negative codes are the helper's own errors) and a message.
 */
public class IabResult extends uk.co.tellelio.corelib.iap.IabResult {

    public IabResult(int response, String message) {
        super(response, message);
    }
}
