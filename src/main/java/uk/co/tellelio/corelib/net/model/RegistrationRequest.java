/*
 * Registration body that Gson sends to the auth server under the field names below. It is built
 * only through the from factory, and once built it cannot change.
 */
package uk.co.tellelio.corelib.net.model;

import uk.co.tellelio.corelib.utils.Utils;

public final class RegistrationRequest {
    private final String firstName;
    private final String lastName;
    private final String email;
    /**
     * Gson sends the password under the JSON key "authKey".
     */
    private final String authKey;       // password
    private final boolean marketingEmailOptIn;
    private final String channel;
    private final String originator;

    /**
     * The marketing flag sets only the email opt-in; other channels are not sent.
     */
    public static RegistrationRequest from(String firstname, String lastname, String email, String password,
                                           boolean marketing, String channel, String originator) {
        return new RegistrationRequest(firstname, lastname, email, password, marketing, channel, originator);
    }

    private RegistrationRequest(String firstname, String lastname, String email, String password,
                                boolean marketing, String channel, String originator) {
        this.firstName = firstname;
        this.lastName = lastname;
        this.email = email;
        this.authKey = password;
        this.marketingEmailOptIn = marketing;
        this.channel = channel;
        this.originator = originator;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof RegistrationRequest)) {
            return false;
        }
        RegistrationRequest rr = (RegistrationRequest) o;
        // All seven fields must match, including the password, so requests with the same person
        // but different passwords are not equal.
        return Utils.INSTANCE.textEquals(rr.firstName, firstName) &&
                Utils.INSTANCE.textEquals(rr.lastName, lastName) &&
                Utils.INSTANCE.textEquals(rr.email, email) &&
                Utils.INSTANCE.textEquals(rr.authKey, authKey) &&
                (rr.marketingEmailOptIn == marketingEmailOptIn) &&
                Utils.INSTANCE.textEquals(rr.channel, channel) &&
                Utils.INSTANCE.textEquals(rr.originator, originator);
    }
}
