/*
 * Regwall text and settings with null-safe accessors: a missing dismiss type reads as "no",
 * missing bullets as an empty list and a missing body as an empty string, while headline and
 * channel may return null.
 */
package uk.co.tellelio.corelib.contentapi.model;

import java.util.Collections;
import java.util.List;

public final class Regwall {

    private String dismissType;
    private String headline;
    private String body;
    private String channel;
    private List<String> bulletText;

    public String headline() {
        return headline;
    }

    public String channel() {
        return channel;
    }

    public String wallType() {
        return dismissType == null ? "no" : dismissType;
    }

    public List<String> bulletText() {
        return bulletText == null ? Collections.<String>emptyList() : bulletText;
    }

    public String softwallBodyText() {
        return body == null ? "" : body;
    }

}
