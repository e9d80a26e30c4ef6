/*
 * Connects a RegistrationWallViewHolder to its layout. It assigns the headline and both buttons
 * and routes debounced clicks on the register and login buttons to the holder's
 * onRegistrationClick and onLoginClick. The clickable views are also kept here so unbind can
 * detach their listeners.
 */
package uk.co.tellelio.android.article.ui.viewholders.footer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public final class RegistrationWallViewHolder_ViewBinding implements Unbinder {
  private RegistrationWallViewHolder target;

  private View registrationView;
  private View loginView;

  @UiThread
  public RegistrationWallViewHolder_ViewBinding(final RegistrationWallViewHolder target, View source) {
    this.target = target;

    View view;
    // Found once and cast, since this view backs both a field and a click method.
    view = Utils.findRequiredView(source, R.id.club_registration_button, "field 'registrationButton' and method 'onRegistrationClick'");
    target.registrationButton = Utils.castView(view, R.id.club_registration_button, "field 'registrationButton'", Button.class);
    registrationView = view;
    // The holder's method reports the channel and wall type saved by its latest bind.
    registrationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRegistrationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.club_login_button, "field 'loginButton' and method 'onLoginClick'");
    target.loginButton = Utils.castView(view, R.id.club_login_button, "field 'loginButton'", Button.class);
    loginView = view;
    loginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoginClick();
      }
    });
    // The headline is only assigned; it has no click handling.
    target.registrationHeadLine = Utils.findRequiredViewAsType(source, R.id.club_registration_text, "field 'registrationHeadLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationWallViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registrationButton = null;
    target.loginButton = null;
    target.registrationHeadLine = null;

    // Listeners are detached through the saved views, because the holder's button fields were
    // nulled just above.
    registrationView.setOnClickListener(null);
    registrationView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
