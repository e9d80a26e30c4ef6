package uk.co.tellelio.android.navstream.preferences.viewholders;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * The base viewholder which the follow preferences viewholders extend.
 */
public abstract class BasePrefsFollowItemViewHolder extends FlexibleViewHolder {

  /**
   * Only forwards to FlexibleViewHolder; subclasses bind their own views and click listeners.
   */
  public BasePrefsFollowItemViewHolder(View view, FlexibleAdapter adapter) {
    super(view, adapter);
  }
}
