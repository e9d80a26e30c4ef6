/*
 * Looks up the two buttons in the given view tree as soon as it is constructed and writes them
 * into the target's fields; unbind clears both fields and the target reference.
 */
package uk.co.tellelio.android.settings.contact.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class ContactViewImpl_ViewBinding implements Unbinder {
  private ContactViewImpl target;

  @UiThread
  public ContactViewImpl_ViewBinding(ContactViewImpl target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or is not a Button, naming the field in
    // its message.
    target.btnEmail = Utils.findRequiredViewAsType(source, R.id.contact_email_button, "field 'btnEmail'", Button.class);
    target.btnPhone = Utils.findRequiredViewAsType(source, R.id.contact_phone_button, "field 'btnPhone'", Button.class);
  }

  @Override
  public void unbind() {
    ContactViewImpl target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEmail = null;
    target.btnPhone = null;
  }
}
