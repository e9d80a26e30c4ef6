package uk.co.tellelio.android.parse.lib;

/**
 * The server environment whose configuration values are read.
 */
public enum Environment {
    PRODUCTION
}
