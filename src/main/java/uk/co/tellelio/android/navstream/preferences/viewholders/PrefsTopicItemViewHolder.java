/*
 * A topic row that inherits the name text, tick image and click handling from the follow-item
 * holder.
 */
package uk.co.tellelio.android.navstream.preferences.viewholders;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public final class PrefsTopicItemViewHolder extends PrefsFollowItemViewHolder {

  public PrefsTopicItemViewHolder(View view, FlexibleAdapter adapter) {
    super(view, adapter);
  }
}
