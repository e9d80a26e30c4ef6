/*
 * Saves an ExtendedTrialUser record holding an email address to Parse in the background and
 * reports the outcome through a SaveResponseListener. Each call creates a new record; nothing here
 * looks for an existing one with the same address.
 */
package uk.co.tellelio.android.parse;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

import uk.co.tellelio.android.util.TMGLog;

public class ParseUtil {
    private static final TMGLog logger = TMGLog.getLogger(ParseUtil.class);
    private static final String EXTENDED_TRIAL_PARSE_CLASS = "ExtendedTrialUser";
    private static final String EMAIL_ADDRESS_KEY = "emailAddress";

    public static void saveExtendedTrialUser(final String emailAddress, final SaveResponseListener listener) {
        logger.d("[saveExtendedTrialUser] emailAddress="+emailAddress);
        ParseObject extendedTrialUser = new ParseObject(EXTENDED_TRIAL_PARSE_CLASS);
        extendedTrialUser.put(EMAIL_ADDRESS_KEY, emailAddress);
        // The callback runs once the save completes, so exactly one of onSuccess or onError fires
        // per call; a null listener makes the callback throw.
        extendedTrialUser.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (e == null) {
                    logger.d("[saveExtendedTrialUser] extendedTrialUser successfully saved in Parse");
                    listener.onSuccess();
                } else {
                    logger.e("[saveExtendedTrialUser] there was an error while saving extendedTrialUser in Parse", e);
                    listener.onError();
                }
            }
        });
    }
}
