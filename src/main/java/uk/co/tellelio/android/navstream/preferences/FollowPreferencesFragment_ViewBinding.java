/*
 * Binds the fragment's view fields to views in the inflated layout through ButterKnife and clears
 * them again on unbind. The constructor looks up each required view by id and type and assigns it
 * to the matching field. unbind drops the target first and then nulls all four fields.
 */
package uk.co.tellelio.android.navstream.preferences;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class FollowPreferencesFragment_ViewBinding implements Unbinder {
  private FollowPreferencesFragment target;

  @UiThread
  public FollowPreferencesFragment_ViewBinding(FollowPreferencesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or has another type; the string names
    // the field in that failure message.
    target.switcher = Utils.findRequiredViewAsType(source, R.id.prefs_selection_switcher, "field 'switcher'", ViewSwitcher.class);
    target.listStream = Utils.findRequiredViewAsType(source, R.id.list, "field 'listStream'", RecyclerView.class);
    target.progressSpinner = Utils.findRequiredViewAsType(source, R.id.progress_spinner, "field 'progressSpinner'", ProgressBar.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'errorMessage'", TextView.class);
  }

  /**
   * A second call throws because target was already set to null by the first call, which is also
   * why target is read into a local before it is cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    FollowPreferencesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switcher = null;
    target.listStream = null;
    target.progressSpinner = null;
    target.errorMessage = null;
  }
}
