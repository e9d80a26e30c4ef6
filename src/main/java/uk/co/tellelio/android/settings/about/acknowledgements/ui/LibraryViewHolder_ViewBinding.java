/*
 * Finds the row's name and link text views by id in a given root and stores them in a
 * LibraryViewHolder, then nulls both fields on unbind. A missing or wrongly typed view makes the
 * lookup throw, and a second unbind throws IllegalStateException because target is cleared by the
 * first.
 */
package uk.co.tellelio.android.settings.about.acknowledgements.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class LibraryViewHolder_ViewBinding implements Unbinder {
  private LibraryViewHolder target;

  @UiThread
  public LibraryViewHolder_ViewBinding(LibraryViewHolder target, View source) {
    this.target = target;

    target.mTxtLibraryName = Utils.findRequiredViewAsType(source, R.id.txt_library_name, "field 'mTxtLibraryName'", TextView.class);
    target.mTxtLibraryLink = Utils.findRequiredViewAsType(source, R.id.txt_library_link, "field 'mTxtLibraryLink'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtLibraryName = null;
    target.mTxtLibraryLink = null;
  }
}
