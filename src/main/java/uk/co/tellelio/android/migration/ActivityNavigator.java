package uk.co.tellelio.android.migration;

/**
 * The contract that allows {@link NitroIdentityMigrationHelper} to trigger navigation flow without
 * the need reference the {@link android.app.Activity} that have started the user migration flow.
 */
public interface ActivityNavigator {

    /**
     * Called after a subscriber login, or after a failure below the attempt limit.
     */
    void resumeNormalFlow();

    void startLoginActivity();
}
