/*
 * A followable row that shows a name and a tick image for selected or unselected. The constructor
 * fills the image and name fields through ButterKnife. bind then sets the text, the tick and the
 * click listener in one call, while setSelected can change only the tick later.
 */
package uk.co.tellelio.android.navstream.preferences.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;

public class PrefsFollowItemViewHolder extends BasePrefsFollowItemViewHolder {

  @BindView(R.id.imageView)
  ImageView imageView;
  @BindView(R.id.txtName)
  TextView txtName;

  /**
   * This constructor is package-private, so only the author and topic holders in this package can
   * create instances.
   */
  PrefsFollowItemViewHolder(View view, FlexibleAdapter adapter) {
    super(view, adapter);
    ButterKnife.bind(this, itemView);
  }

  public final void bind(String name, boolean selected, View.OnClickListener viewOnClickListener) {
    txtName.setText(name);
    // It goes through setSelected so the tick follows the same on/off rule whether the row is
    // rebound or toggled later.
    setSelected(selected);
    itemView.setOnClickListener(viewOnClickListener);
  }

  public final void setSelected(boolean selected) {
    // selected and unselected state images
    imageView.setImageResource(selected ? R.drawable.ic_tick_on : R.drawable.ic_tick_off);
  }
}
