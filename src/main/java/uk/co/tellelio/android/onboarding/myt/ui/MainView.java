/*
 * Drives the onboarding screen's shared controls: the close and next buttons, the fade under next,
 * a progress bar and a content container. It forwards taps to the onboarding controller and
 * exposes setters that change the controls' state. The view fields are filled by
 * MainView_ViewBinding from the layout named below, so the setters rely on binding having happened
 * first.
 */
package uk.co.tellelio.android.onboarding.myt.ui;

import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ui.BaseViewImpl;
import uk.co.tellelio.android.onboarding.myt.controller.MyTelegraphOnboardingController;

/**
 * This abstraction coordinates the common/static UI of the onboarding experience (footer button, header actions)
 */

public final class MainView extends BaseViewImpl {

    private final MyTelegraphOnboardingController controller;

    @BindView(R.id.btn_close)
    View btnClose;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.gradient_fade)
    View btnShadow;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.content_view)
    View contentView;

    public MainView(MyTelegraphOnboardingController controller) {
        this.controller = controller;
    }

    @OnClick(R.id.btn_next)
    void onNextClicked() {
        controller.gotoNextPage();
    }

    @OnClick(R.id.btn_close)
    void onCloseClicked() {
        controller.cancelOnboarding();
    }

    /**
     * Also forces the button and its shadow visible, which undoes showProgress(true). A disabled
     * button can't be clicked and is drawn at 20% opacity.
     */
    public void enableNextButton(boolean enable) {
        btnNext.setVisibility(View.VISIBLE);
        btnShadow.setVisibility(View.VISIBLE);
        btnNext.setEnabled(enable);
        btnNext.setAlpha(enable ? 1f : 0.2f);
    }

    public void setNextButtonText(@StringRes int text) {
        btnNext.setText(text);
    }

    /**
     * The progress bar and next button swap places, and GONE takes the hidden one out of the
     * layout. The shadow is left as it is.
     */
    public void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        btnNext.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void clickNextButton() {
        btnNext.callOnClick();
    }

    /**
     * INVISIBLE keeps the close button's space in the layout, unlike GONE.
     */
    public void setCloseButtonVisibility(boolean show) {
        btnClose.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.act_myt_onboarding;
    }

    public int contentContainerId() {
        return R.id.content_view;
    }
}
