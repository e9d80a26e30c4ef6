/*
 * Shows a dialog built from a Regwall: an optional headline, optional body text, a list of bullet
 * points, a close icon and a sign-up button. newInstance packs the Regwall and the store into the
 * arguments Bundle as one Binder object, and onViewCreated unpacks them before any view is filled.
 * Both buttons record through the store that the soft wall was displayed for the regwall's channel
 * and then dismiss the dialog. The sign-up button then also starts registration with that channel
 * and wall type.
 */
package uk.co.tellelio.android.app.ui.registration;

import android.os.Binder;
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

import timber.log.Timber;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.persistence.LocalPersistentStore;
import uk.co.tellelio.android.app.ui.login.controller.LoginRegisterActivity;
import uk.co.tellelio.corelib.contentapi.model.Regwall;

public final class SoftRegwallDialogFragment extends DialogFragment {

    /**
     * Null until onViewCreated unpacks the arguments, and set back to null when the arguments hold
     * no ParamBinder; localStore follows the same rule.
     */
    private Regwall regwall;
    private LocalPersistentStore localStore;

    public static SoftRegwallDialogFragment newInstance(Regwall regwall, LocalPersistentStore localStore) {
        SoftRegwallDialogFragment frag = new SoftRegwallDialogFragment();
        // Both objects go into one Binder, so they can be put in a Bundle without being made
        // Parcelable or Serializable.
        frag.setArguments(ParamBinder.asParamBundle(regwall, localStore));
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_soft_regwall_dialog, container);

        // Back presses and touches outside are both ignored, so the dialog ends only through the
        // close icon or the sign-up button.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initViews, which reads regwall on every branch.
        ParamBinder.setFromBundle(getArguments(), this);

        initViews(view);
    }


    private final View.OnClickListener dismissDialog = v -> {
        localStore.softRegwallDisplayed(regwall.channel());
        dismiss();
    };

    private final View.OnClickListener launchRegActivity = v -> {
        // Recorded before leaving, exactly as the close path does, so either way out marks the
        // wall as shown for this channel.
        localStore.softRegwallDisplayed(regwall.channel());
        dismiss();
        LoginRegisterActivity.launchRegistrationFromFragment(getActivity()
                , this, regwall.channel(), regwall.wallType());

    };

    private void initViews(View view) {

        ImageView closeView = (ImageView) view.findViewById(R.id.custom_dialog_close);
        Button signUpButton = (Button) view.findViewById(R.id.custom_register_button);
        TextView heading = (TextView) view.findViewById(R.id.custom_dialog_headline);
        TextView subTitle = (TextView) view.findViewById(R.id.custom_dialog_sub_title);

        closeView.setOnClickListener(dismissDialog);
        signUpButton.setOnClickListener(launchRegActivity);

        // A null or empty headline hides the heading entirely instead of leaving a blank line.
        if (TextUtils.isEmpty(regwall.headline())) {
            heading.setVisibility(View.GONE);
        } else {
            heading.setVisibility(View.VISIBLE);
            heading.setText(regwall.headline());
        }

        // A missing body text hides the subtitle; otherwise the subtitle keeps the visibility set
        // in the layout.
        if (TextUtils.isEmpty(regwall.softwallBodyText())) {
            subTitle.setVisibility(View.GONE);
        } else {
            subTitle.setText(regwall.softwallBodyText());
        }

        setUpBulletPointsView(view);
    }


    private void setUpBulletPointsView(View v) {

        LinearLayout bulletPointsLayout = (LinearLayout) v.findViewById(R.id.dialog_layout_bullet_points);

        // Adds one TextView per bullet string, in list order; an empty list adds nothing.
        for (String bulletPoint : regwall.bulletText()) {
            // Inflated with no parent, so the item root's own layout attributes are not applied
            // and addView gives it default LinearLayout parameters.
            TextView bulletTxtView = (TextView) getLayoutInflater().inflate(R.layout.adapter_soft_regwall_bullet_item, null);
            bulletTxtView.setText(bulletPoint);
            bulletPointsLayout.addView(bulletTxtView);
        }
    }


    private static class ParamBinder extends Binder {

        static final String KEY = "param_binder";

        final Regwall regwall;
        final LocalPersistentStore localStore;

        ParamBinder(Regwall regwall, LocalPersistentStore localStore) {
            this.regwall = regwall;
            this.localStore = localStore;
        }

        static Bundle asParamBundle(Regwall regwall, LocalPersistentStore localStore) {
            Bundle bundle = new Bundle();
            bundle.putBinder(KEY, new ParamBinder(regwall, localStore));
            return bundle;
        }

        /**
         * Copies both values onto the fragment, or logs an error and sets both to null when the
         * bundle or its binder is absent.
         */
        static void setFromBundle(Bundle bundle, SoftRegwallDialogFragment frag) {
            if (bundle != null) {
                ParamBinder binder = (ParamBinder) bundle.getBinder(KEY);
                if (binder != null) {
                    frag.regwall = binder.regwall;
                    frag.localStore = binder.localStore;
                    return;
                }
            }
            Timber.e("Unable to unpack parameters");
            frag.regwall = null;
            frag.localStore = null;
        }
    }
}
