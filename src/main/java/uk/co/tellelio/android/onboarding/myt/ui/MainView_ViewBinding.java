/*
 * Connects a MainView to the views under a source view. Each field is looked up by id, and next
 * and close get debouncing click listeners that call onNextClicked and onCloseClicked. unbind()
 * nulls the fields and removes those listeners. findRequiredView and castView throw when an id is
 * missing or the view has the wrong type.
 */
package uk.co.tellelio.android.onboarding.myt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public final class MainView_ViewBinding implements Unbinder {
  private MainView target;

  /**
   * The two clickable views are kept here because unbind clears the target's fields first and
   * still needs them to drop the listeners.
   */
  private View nextView;

  private View closeView;

  @UiThread
  public MainView_ViewBinding(final MainView target, View source) {
    this.target = target;

    View view;
    closeView = view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onCloseClicked'");
    target.btnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    nextView = view =
        Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextClicked'");
    // This is the same view as nextView, cast to Button for the target's field.
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    target.btnShadow = Utils.findRequiredView(source, R.id.gradient_fade, "field 'btnShadow'");
    target.progressBar =
        Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainView target = this.target;
    // Guards against a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.contentView = null;
    target.btnNext = null;
    target.btnShadow = null;
    target.progressBar = null;

    nextView.setOnClickListener(null);
    nextView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
