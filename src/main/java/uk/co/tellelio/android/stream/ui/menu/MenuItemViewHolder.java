/*
 * Base row for the section menu. It fills a row with the section's primary colour and display
 * name. The caller passes the layout id and checkable flag on to BaseViewHolder. Subclasses add
 * their own views and choose where clicks land.
 */
package uk.co.tellelio.android.stream.ui.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.model.NewsSection;
import uk.co.tellelio.android.app.ui.BaseViewHolder;
import uk.co.tellelio.android.stream.controller.StreamController;

class MenuItemViewHolder extends BaseViewHolder<NewsSection> {

  @BindView(R.id.txt_section) TextView mTxtSectionName;
  protected final StreamController mController;

  public MenuItemViewHolder(ViewGroup parent, int viewResId, boolean isCheckable,
      StreamController controller) {
    super(parent, viewResId, isCheckable, null);
    this.mController = controller;
  }

  /**
   * Called by the adapter for each position; subclasses call this first and then adjust the same
   * text view.
   */
  public void bind(NewsSection section) {
    int backgroundColor = section.colourScheme().getPrimary();
    itemView.setBackgroundColor(backgroundColor);
    mTxtSectionName.setText(section.displayName());
  }


  /**
   * Overridable so a subclass can move the click target elsewhere; here the whole row receives it.
   */
  public void setOnClickListener(View.OnClickListener onClickListener) {
    itemView.setOnClickListener(onClickListener);
  }
}
