package com.parse;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Parse keeps the server it was started with for the life of the process, and Robolectric runs
 * every test in one process: this points it at another server, as a restart of the app would.
 */
public final class ParseServerSetting {

    public static void set(String server) throws MalformedURLException {
        ParseRESTCommand.server = new URL(server);
    }
}
