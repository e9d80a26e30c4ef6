/*
 * Registration response filled by Gson from the auth server's JSON, exposed through read-only
 * accessors. Fields with no matching key keep their defaults (null or false). equals compares all
 * nine fields.
 */
package uk.co.tellelio.corelib.net.model;

import com.google.gson.annotations.SerializedName;

import uk.co.tellelio.corelib.contentapi.model.login.UserCredentials;
import uk.co.tellelio.corelib.utils.Utils;

public final class RegistrationDetails {
    @SerializedName("@id")
    private String id;                  // registered user id
    private String firstName;
    private String lastName;
    private String email;
    /**
     * Credentials returned with the registration, under the JSON key "token".
     */
    private UserCredentials token;
    private boolean marketingEmailOptIn;
    private boolean marketingSMSOptIn;
    private boolean marketingPostOptIn;
    private boolean marketingPhoneOptIn;

    public String firstName() {
        return firstName;
    }

    public String lastName() {
        return lastName;
    }

    public String email() {
        return email;
    }

    public UserCredentials credentials() {
        return token;
    }

    public String registeredUserId() {
        return id;
    }

    /**
     * Each spam accessor returns the marketing opt-in flag of the same channel.
     */
    public boolean spamEmailOptIn() {
        return marketingEmailOptIn;
    }

    public boolean spamPhoneOptIn() {
        return marketingPhoneOptIn;
    }

    public boolean spamPostOptIn() {
        return marketingPostOptIn;
    }

    public boolean spamSMSOptIn() {
        return marketingSMSOptIn;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof RegistrationDetails)) {
            return false;
        }

        RegistrationDetails rd = (RegistrationDetails) o;

        // Strings use Utils.textEquals, and token uses UserCredentials.equals after a reference
        // check, so two null tokens match while null against a non-null token does not.
        return Utils.INSTANCE.textEquals(rd.id, id) &&
                Utils.INSTANCE.textEquals(rd.email, email) &&
                Utils.INSTANCE.textEquals(rd.firstName, firstName) &&
                Utils.INSTANCE.textEquals(rd.lastName, lastName) &&
                (token == rd.token || token != null && token.equals(rd.token)) &&
                (rd.marketingEmailOptIn == marketingEmailOptIn) &&
                (rd.marketingPhoneOptIn == marketingPhoneOptIn) &&
                (rd.marketingPostOptIn == marketingPostOptIn) &&
                (rd.marketingSMSOptIn == marketingSMSOptIn);
    }
}
