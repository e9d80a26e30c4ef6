/*
 * Message carrying one boolean, set by the constructor, that tells whether a trial should be
 * extended.
 */
package uk.co.tellelio.android.ui.otto;

public class TrialExtendNotification {

    private boolean shouldExtend = false;

    public TrialExtendNotification(boolean shouldExtend) {
        this.shouldExtend = shouldExtend;
    }

    public boolean shouldExtend() {
        return shouldExtend;
    }

}
