/*
 * A section header row that shows a single title string in its name text view.
 */
package uk.co.tellelio.android.navstream.preferences.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import uk.co.tellelio.android.R;

public final class PrefsFollowSelectionSectionViewHolder extends FlexibleViewHolder {

  @BindView(R.id.txtName)
  TextView title;

  public PrefsFollowSelectionSectionViewHolder(View view, FlexibleAdapter adapter) {
    // Passes true as the library's sticky-header flag for this holder.
    super(view, adapter, true);
    ButterKnife.bind(this, itemView);
  }

  public void bind(String header) {
    title.setText(header);
  }
}
