/*
 * Gives onboarding items a selected flag, kept transient so serializers that honour that keyword
 * leave it out.
 */
package uk.co.tellelio.corelib.contentapi.model;

public abstract class OnboardingSelectable {

    private transient boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
