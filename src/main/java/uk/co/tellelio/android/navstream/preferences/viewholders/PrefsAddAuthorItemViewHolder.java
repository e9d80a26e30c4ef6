/*
 * A tappable list row for the "add author" entry. The constructor binds views, and bind only
 * attaches the click listener to the whole row.
 */
package uk.co.tellelio.android.navstream.preferences.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public class PrefsAddAuthorItemViewHolder extends BasePrefsFollowItemViewHolder {

  public PrefsAddAuthorItemViewHolder(View view, FlexibleAdapter adapter) {
    super(view, adapter);
    ButterKnife.bind(this, itemView);
  }

  /**
   * Each call replaces the row's previous listener, so a recycled holder never keeps an earlier
   * item's action.
   */
  public final void bind(View.OnClickListener viewOnClickListener) {
    itemView.setOnClickListener(viewOnClickListener);
  }
}
