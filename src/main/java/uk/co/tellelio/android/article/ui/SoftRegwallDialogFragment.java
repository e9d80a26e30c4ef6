package uk.co.tellelio.android.article.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.persistence.PreferencesManager;
import uk.co.tellelio.android.browser.controller.LoginRegisterActivity;
import uk.co.tellelio.corelib.contentapi.model.Regwall;

/**
 * An DialogFragment used to encapsulate the SoftRegwall.
 *
 * @see android.support.v4.app.DialogFragment
 * @see uk.co.tellelio.android.browser.controller.LoginRegisterActivity
 * @see Regwall the API Model representing the data of the softwall.
 */
public final class SoftRegwallDialogFragment extends DialogFragment {

    /**
     * Set only by newInstance, as plain fields rather than arguments. An instance built any other
     * way has both fields null, and the click listeners and initViews dereference them.
     */
    private Regwall regwall;
    private PreferencesManager preferencesManager;

    /**
     * Both exits record the channel as displayed before dismissing. The preference is written
     * however the user leaves the dialog.
     */
    private View.OnClickListener dismissDialog = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            preferencesManager.softRegwallDisplayed(regwall.channel());
            dismiss();
        }
    };

    private View.OnClickListener launchRegActivity = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            preferencesManager.softRegwallDisplayed(regwall.channel());
            // The dialog is dismissed before the launch, and this fragment is passed along with
            // the wall's channel and type.
            SoftRegwallDialogFragment.this.dismiss();
            LoginRegisterActivity.launchFromRegWallRegisterButton(getActivity(),
                SoftRegwallDialogFragment.this, regwall.channel(), regwall.wallType());
        }
    };

    private void init(Regwall regwall, PreferencesManager preferencesManager) {
        this.regwall = regwall;
        this.preferencesManager = preferencesManager;
    }

    /**
     * Initialises the views layout by this fragment and set all views fields with corresponding
     * data wrapped inside the Regwall.
     *
     * @param layout the layout resource
     */
    private void initViews(View layout) {
        ImageView closeDialogBtn = (ImageView) layout.findViewById(R.id.custom_dialog_close);
        Button registerBtn = (Button) layout.findViewById(R.id.custom_register_button);
        TextView headline = (TextView) layout.findViewById(R.id.custom_dialog_headline);
        TextView subTitle = (TextView) layout.findViewById(R.id.custom_dialog_sub_title);

        closeDialogBtn.setOnClickListener(this.dismissDialog);
        registerBtn.setOnClickListener(this.launchRegActivity);

        // TextUtils.isEmpty treats null as empty, so a missing headline hides the view.
        if (TextUtils.isEmpty(regwall.headline()))
            headline.setVisibility(View.GONE);
        else {
            headline.setVisibility(View.VISIBLE);
            headline.setText(regwall.headline());
        }

        // No VISIBLE is set in the else branch, so the subtitle relies on its layout's visibility.
        if (TextUtils.isEmpty(regwall.softwallBodyText()))
            subTitle.setVisibility(View.GONE);
        else
            subTitle.setText(regwall.softwallBodyText());

        setUpBulletPointsView(layout);
    }

    /**
     * Create a new instance of this DialogFragment with given {@link Regwall} and {@link PreferencesManager}
     * for the Softwall.
     *
     * @param regwall the current regwall
     * @param preferencesManager to check or update softwall preferences if needed
     * @return the new DialogFragment.
     */
    public static SoftRegwallDialogFragment newInstance(Regwall regwall,
         PreferencesManager preferencesManager) {
        SoftRegwallDialogFragment dlgFrag = new SoftRegwallDialogFragment();
        dlgFrag.init(regwall, preferencesManager);

        return dlgFrag;
    }

    /**
     * Sets up the bulletpoints layout by this fragment. and set all views fields with corresponding
     * data wrapped inside the Regwall.
     *
     * @param layout the layout resource
     */
    private void setUpBulletPointsView(View layout) {
        LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.dialog_layout_bullet_points);
        for (String bulletItem : regwall.bulletText()) {
            // With a null parent, the root layout_* attributes of the item layout are ignored.
            // addView then applies default LinearLayout params.
            TextView TV = (TextView) getLayoutInflater().inflate(2130968677, null);
            TV.setText(bulletItem);
            linearLayout.addView(TV);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This two-argument inflate attaches to container when container is non-null and then
        // returns the container rather than the inflated root.
        View layout = inflater.inflate(2130968638, container);

        // Back presses and outside touches are ignored, so only the two buttons close the dialog,
        // and both record the display.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated instance has no regwall to show, so it is dismissed instead.
        if (regwall == null || preferencesManager == null) {
            dismiss();
            return;
        }
        // Views are filled here, after creation, from the regwall set by newInstance.
        initViews(view);
    }
}
