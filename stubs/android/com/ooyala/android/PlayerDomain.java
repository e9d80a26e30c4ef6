/*
 * Stand-in for the Ooyala player SDK's PlayerDomain (the SDK is not served): the web domain a
 * player is created for.
 */
package com.ooyala.android;

public class PlayerDomain {
    private final String domain;

    public PlayerDomain(String domain) {
        this.domain = domain;
    }

    @Override
    public String toString() {
        return domain;
    }
}
