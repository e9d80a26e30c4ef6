package uk.co.tellelio.android.migration;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.ui.LogInActivity;

/**
 * Login activity shown after the attempt to migrate to Nitro Identity has failed.
 */
public class MigrationFailureLoginActivity extends LogInActivity {

    /**
     * Override the method to set the migration_failure_login_form layout
     */
    @Override
    protected void setLayout() {
        // Only the layout differs; login behaviour is inherited from LogInActivity unchanged.
        setContentView(R.layout.migration_failure_login_form);
    }
}
