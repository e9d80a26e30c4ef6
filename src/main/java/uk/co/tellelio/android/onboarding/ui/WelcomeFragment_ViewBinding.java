/*
 * ButterKnife binding for WelcomeFragment: it finds the start button, stores it as btnStart and
 * routes its clicks to the fragment's onClick through a debouncing listener. It keeps its own
 * reference to the button view so that unbind can detach the listener after clearing the
 * fragment's field.
 */
package uk.co.tellelio.android.onboarding.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public final class WelcomeFragment_ViewBinding implements Unbinder {

  private WelcomeFragment target;

  private View btnStartView;

  public WelcomeFragment_ViewBinding(final WelcomeFragment target, final View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_get_started_register, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btn_get_started_register, "field 'btnStart'", TextView.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStart = null;

    // Removing the listener stops later clicks from reaching a fragment whose bindings are gone.
    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
