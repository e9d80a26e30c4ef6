/*
 * Stand-in for Amazon Mobile Analytics ("insights"), which is not served: the older app generation
 * records events and submits them; here a submit writes the recorded events to the device log.
 */
package com.amazon.insights;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AmazonInsights {
    private final EventClient eventClient = new EventClient();

    public static AmazonInsights newInstance(Context context) {
        return new AmazonInsights();
    }

    public EventClient getEventClient() {
        return eventClient;
    }

    public static class EventClient {
        private final List<Event> recorded = new ArrayList<>();

        public Event createEvent(String eventType) {
            return new Event(eventType);
        }

        public synchronized void recordEvent(Event event) {
            recorded.add(event);
        }

        public synchronized void submitEvents() {
            for (Event event : recorded) {
                Log.i("AmazonInsights", "event " + event.getEventType());
            }
            recorded.clear();
        }
    }
}
