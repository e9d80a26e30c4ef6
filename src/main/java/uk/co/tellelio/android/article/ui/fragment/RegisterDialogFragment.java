/*
 * Shows a dialog offering registration that Back and outside taps cannot cancel, filled from a
 * Regwall's headline, body text and bullet list. newInstance must be used so that init stores the
 * Regwall and PreferencesManager before the view exists; onViewCreated then wires the views. The
 * close icon and the sign-up button both record through softRegwallDisplayed that the soft wall
 * was shown for the Regwall's channel, then dismiss. The sign-up button then starts
 * RegWallActivity for a result, with this fragment as the caller.
 */
package uk.co.tellelio.android.article.ui.fragment;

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
import uk.co.tellelio.android.browser.controller.RegWallActivity;
import uk.co.tellelio.corelib.contentapi.model.Regwall;

public class RegisterDialogFragment extends DialogFragment {

    private Regwall regwall;

    private PreferencesManager preferencesManager;

    private View.OnClickListener dismissDialog = view -> {
        preferencesManager.softRegwallDisplayed(regwall.channel());
        dismiss();
    };

    /**
     * The display is recorded and the dialog dismissed before the launch, so the wall counts as
     * shown even if the user abandons registration. The fragment, not the activity, is passed as
     * the caller of startActivityForResult.
     */
    private View.OnClickListener launchRegActivity = view -> {
        preferencesManager.softRegwallDisplayed(regwall.channel());
        dismiss();
        RegWallActivity.launchFromRegWallRegisterButton(getActivity(), this, regwall.channel(), regwall.wallType());
    };

    private void init(Regwall regwall, PreferencesManager preferencesManager) {
        this.regwall = regwall;
        this.preferencesManager = preferencesManager;
    }

    private void initViews(View view) {

        ImageView close = (ImageView) view.findViewById(R.id.close);
        Button registerButton = (Button) view.findViewById(R.id.signup);
        TextView headline = (TextView) view.findViewById(R.id.headline);
        TextView bodyText = (TextView) view.findViewById(R.id.body_text);

        close.setOnClickListener(dismissDialog);
        registerButton.setOnClickListener(launchRegActivity);

        // TextUtils.isEmpty treats null and "" alike, so a missing headline removes the view and
        // leaves no blank space.
        if (TextUtils.isEmpty(regwall.headline())) {
            headline.setVisibility(View.GONE);
        } else {
            headline.setVisibility(View.VISIBLE);
            headline.setText(regwall.headline());
        }

        // Unlike the headline, a non-empty body is not set VISIBLE here, so it shows with the
        // layout's own visibility.
        if (TextUtils.isEmpty(regwall.softwallBodyText())) {
            bodyText.setVisibility(View.GONE);
        } else {
            bodyText.setText(regwall.softwallBodyText());
        }

        setUpBulletPointsView(view);
    }

    /**
     * The plain constructor leaves regwall and preferencesManager null, and onViewCreated would
     * then dismiss at once, so callers create the dialog here.
     */
    public static RegisterDialogFragment newInstance(Regwall regwall, PreferencesManager preferencesManager) {
        RegisterDialogFragment registerDialogFragment = new RegisterDialogFragment();
        registerDialogFragment.init(regwall, preferencesManager);
        return registerDialogFragment;
    }

    private void setUpBulletPointsView(View view) {

        LinearLayout bulletPointsLayout = (LinearLayout) view.findViewById(R.id.bullet_points);

        // Adds one inflated row per entry, in list order; an empty list leaves the container with
        // no rows.
        for (String bulletText : regwall.bulletText()) {
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.bullet_point_list_item, null);
            textView.setText(bulletText);
            bulletPointsLayout.addView(textView);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.fragment_regwall_dialog, container);
        // With both off, the two buttons are the normal ways to close the dialog, and each records
        // the display first.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return dialogView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated instance has no regwall to show, so it is dismissed instead.
        if (regwall == null || preferencesManager == null) {
            dismiss();
            return;
        }
        initViews(view);
    }
}
