/* Stand-in for an Amazon Mobile Analytics event (not served): only its type. */
package com.amazon.insights;

public class Event {
    private final String eventType;

    Event(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }
}
