/*
 * Holds one author row of a recycler list: the constructor binds the name, selection icon and
 * thumbnail views through ButterKnife, and bind fills them from an OnboardingAuthor and installs a
 * click handler. The row's selected state lives in the item view itself, so a click toggles that
 * state and the icon on the spot and then reports the new state to the adapter's listener.
 */
package uk.co.tellelio.android.onboarding.myt.ui.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.android.onboarding.myt.ui.SelectAuthorListAdapter;
import uk.co.tellelio.corelib.contentapi.model.OnboardingAuthor;

public class AuthorItemViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.txt_name)
  TextView name;

  @BindView(R.id.img_select)
  ImageView selectIcon;

  @BindView(R.id.img_thumbnail)
  CircleImageView thumbnail;

  private ImageLoader imageLoader;

  public AuthorItemViewHolder(View itemView, ImageLoader imageLoader) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.imageLoader = imageLoader;
  }

  public void bind(OnboardingAuthor model, SelectAuthorListAdapter.AuthorClickListener listener) {
    this.name.setText(model.name());
    thumbnail.setVisibility(View.INVISIBLE);
    itemView.setSelected(model.isSelected());
    selectIcon.setImageResource(model.isSelected() ? R.drawable.ic_author_selected : R.drawable.ic_author_unselected);
    itemView.setOnClickListener(view -> {
      // The view's state is read instead of model.isSelected(), which this handler never updates;
      // e.g. an unselected row reads false, shows the selected icon, becomes selected and reports
      // true.
      boolean currentSelectedState = itemView.isSelected();
      selectIcon.setImageResource(currentSelectedState ? R.drawable.ic_author_unselected : R.drawable.ic_author_selected);
      itemView.setSelected(!currentSelectedState);
      listener.onClicked(model, !currentSelectedState);
    });
  }
}
