/*
 * Holds a channel's name, id and topics as read into its fields. It also keeps a transient display
 * order beside the inherited transient selected flag, so serializers that honour transient leave
 * both out.
 */
package uk.co.tellelio.corelib.contentapi.model;

import java.util.ArrayList;
import java.util.List;

public final class OnboardingChannel extends OnboardingSelectable {

    private String name;
    private String id;
    private List<OnboardingTopic> topics;
    private transient int order;

    public String name() {
        return name;
    }

    public String id() {
        return id;
    }

    public List<OnboardingTopic> topicList() {
        // Never returns null: a missing list is replaced by an empty one, and later additions go
        // into that list.
        if (topics == null) {
            topics = new ArrayList<>();
        }
        return topics;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
