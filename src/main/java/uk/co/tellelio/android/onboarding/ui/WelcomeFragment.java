/*
 * Shows the onboarding welcome screen and starts registration when its button is pressed. The
 * hosting activity, cast to OnboardingController in onAttach, supplies both analytics and the
 * registration step, so the fragment must be attached to an OnboardingActivity. A buttonEnabled
 * flag, set in onResume and cleared on the first click, lets registration start at most once per
 * resume.
 */
package uk.co.tellelio.android.onboarding.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.onboarding.controller.OnboardingActivity;
import uk.co.tellelio.android.onboarding.controller.OnboardingController;

public final class WelcomeFragment extends Fragment {

  public static final String TAG = "WelcomeFragment";

  @BindView(R.id.btn_get_started_register)
  TextView btnStart;

  private OnboardingController controller;

  private boolean buttonEnabled;

  public static WelcomeFragment newInstance() {
    return new WelcomeFragment();
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    buttonEnabled = true;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponent(context);
  }

  private void initComponent(Context activity) {
    // The cast throws ClassCastException if any other activity hosts the fragment.
    controller = (OnboardingActivity) activity;
  }

  @Override
  public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                 final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_welcome, container, false);
  }

  @Override
  public final void onViewCreated(final View view, final Bundle savedInstanceState) {
    ButterKnife.bind(this, view);
    // Relies on onAttach having already set controller; a page view is logged each time the view
    // is created.
    controller.analytics().welcomePageViewed("onboarding");
  }

  @OnClick(R.id.btn_get_started_register)
  void onClick(final View view) {
    if (buttonEnabled) {
      controller.startRegistrationProcess();
    }
    buttonEnabled = false;
  }
}
