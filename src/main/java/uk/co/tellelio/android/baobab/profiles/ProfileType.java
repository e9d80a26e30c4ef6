package uk.co.tellelio.android.baobab.profiles;

/**
 * The server environments the app can talk to: the live servers, the SilverA test servers, or a
 * mock server at an address set on the device (the stand-in server on this machine).
 */
public enum ProfileType {
    PRODUCTION, SILVERA, MOCK
}
