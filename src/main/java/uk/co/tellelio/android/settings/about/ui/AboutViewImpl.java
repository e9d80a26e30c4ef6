/*
 * Renders the About screen once the base init has run. It sets a black back arrow, routes taps on
 * acknowledgements, terms and privacy to the controller, and shows a fixed version text. The
 * stored login type decides whether the delete-account button appears. Tapping that button opens
 * an alert whose message embeds the login type and whose action calls
 * controller.callSupportTelegraph. The controller can also ask this view to show a modal phone
 * error.
 */
package uk.co.tellelio.android.settings.about.ui;

import android.graphics.Color;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.app.ui.BaseActionBarView;
import uk.co.tellelio.android.settings.about.controller.AboutController;

public final class AboutViewImpl extends BaseActionBarView implements AboutView {

    private final AboutController controller;
    /**
     * Source of the login type, read once in init to decide button visibility and again on each
     * delete-account tap.
     */
    private LocalPersistentStore preferencesManager;

    @BindView(R.id.btn_acknowledgements) View acknowledgementsButton;

    @BindView(R.id.btn_terms) View termsButton;

    @BindView(R.id.btn_privacy) View privacyButton;

    @BindView(R.id.txt_version) TextView txtVersion;

    @BindView(R.id.btn_delete_account) View deleteAccountButton;

    @BindView(R.id.container_signed_in_details) View signedInDetails;

    @BindView(R.id.img_logged_in) ImageView logInIcon;

    @BindView(R.id.txt_signed_email) TextView signedUserEmail;

    @Inject
    public AboutViewImpl(AboutController controller, LocalPersistentStore preferencesManager) {
        super(controller);

        this.controller = controller;
        this.preferencesManager = preferencesManager;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.view_about;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar_about;
    }

    @Override
    public void init(View view) {
        // Runs the base setup first, before the action bar and the bound view fields below are
        // touched.
        super.init(view);

        setupBlankHomeActionBar();

        // Set icon to homeAsUp indicator
        VectorDrawableCompat upArrow = VectorDrawableCompat.create(
                view.getResources(), R.drawable.ic_arrow_back, null);

        // VectorDrawableCompat.create can return null, in which case tinting is skipped and null
        // is still passed to setHomeAsUpIndicator.
        if (upArrow != null) {
            upArrow.setTint(Color.BLACK);
        }

        actionBar().setHomeAsUpIndicator(upArrow);
        actionBar().setDisplayHomeAsUpEnabled(true);

        acknowledgementsButton.setOnClickListener(v -> controller.onAcknowledgementsClicked());
        termsButton.setOnClickListener(v -> controller.onTermsClicked());
        privacyButton.setOnClickListener(v -> controller.onPrivacyClicked());
        txtVersion.setText("8.7.7 [910] (80707000)\nRelease by Example Builder");

        // The delete-account button is made visible and given a listener only when a login type is
        // stored; with an empty string it keeps its layout default state.
        if (!preferencesManager.getLoginType().isEmpty()) {
            setupDeleteAccountButton();
        }

    }

    private void setupDeleteAccountButton() {
        deleteAccountButton.setVisibility(View.VISIBLE);
        deleteAccountButton.setOnClickListener(view -> onUnsubscribeClicked(view));
    }

    private void onUnsubscribeClicked(View view) {

        String signinMsg;
        // Every case formats the same string resource, and only the argument differs. For example,
        // "google" fills the placeholder with "google", while an unrecognised type such as
        // "twitter" falls to the default and fills it with an empty string.
        switch (preferencesManager.getLoginType()) {
            case "facebook":
                signinMsg = view.getResources().getString(R.string.unsubscribe_delete_account_noemail, "facebook");
                break;
            case "google":
                signinMsg = view.getResources().getString(R.string.unsubscribe_delete_account_noemail, "google");
                break;
            case "email":
                signinMsg = view.getResources().getString(R.string.unsubscribe_delete_account_noemail, "email");
                break;
            default:
                signinMsg = view.getResources().getString(R.string.unsubscribe_delete_account_noemail, "");
        }

        // callSupportTelegraph is passed as the dialog's callback and is not invoked here.
        showLinkifiedAlertDlg(R.string.unsubscribe_delete_account_header, signinMsg,
                controller::callSupportTelegraph);
    }

    @Override
    public void displayPhoneError() {
        showModalErrorMsg(R.string.contact_support_log_dialog_header, R.string.contact_support_telegraph);
    }

}
