/*
 * Holds a topic's name and id, which toTopic copies into a new Topic through Topic's newTopic
 * factory.
 */
package uk.co.tellelio.corelib.contentapi.model;

public final class OnboardingTopic extends OnboardingSelectable {

    private String name;
    private String id;

    public String name() {
        return name;
    }

    public String id() {
        return id;
    }

    public Topic toTopic() {
        return Topic.Companion.newTopic(name, id);
    }
}
