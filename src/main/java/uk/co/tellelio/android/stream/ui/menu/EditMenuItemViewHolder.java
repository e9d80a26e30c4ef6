/*
 * Menu row for edit mode. On top of the colour and name set by the base bind, it shows a selection
 * icon that reflects whether the section is enabled. Clicks go to that icon instead of the whole
 * row, and updateState flips the section's enabled flag and swaps the icon in place.
 */
package uk.co.tellelio.android.stream.ui.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.BindView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.model.NewsSection;
import uk.co.tellelio.android.stream.controller.StreamController;

final class EditMenuItemViewHolder extends MenuItemViewHolder {

  @BindView(R.id.ic_selection) ImageView iconSelection;
  @BindColor(2131689616) int enabledColor;
  @BindColor(2131689617) int disabledColor;

  EditMenuItemViewHolder(ViewGroup itemView, StreamController controller) {
    // Uses a fixed layout id and is not checkable; EnabledMenuListAdapter inflates its rows with
    // the same id.
    super(itemView, 2130968662, false, controller);
  }

  @Override public void bind(NewsSection section) {
    super.bind(section);

    iconSelection.setVisibility(View.VISIBLE);
    int iconId;
    int textColor = enabledColor;
    // Always-enabled sections get their own icon and the disabled text colour, and updateState
    // never toggles them.
    if (section.alwaysEnabled()) {
      iconId = 2130837663;
      textColor = disabledColor;
    } else {
      iconId = section.isEnabled() ? 2130837665 : 2130837664;
    }
    iconSelection.setImageResource(iconId);
    // The selected state follows isEnabled even for always-enabled sections.
    iconSelection.setSelected(section.isEnabled());
    mTxtSectionName.setTextColor(textColor);
  }

  @Override public void setOnClickListener(View.OnClickListener onClickListener) {
    iconSelection.setOnClickListener(onClickListener);
  }

  /**
   * The toggle changes the passed section object itself, so a later bind of that same object shows
   * the new state.
   */
  void updateState(NewsSection newsSection) {
    if (!newsSection.alwaysEnabled()) {
      newsSection.toggleEnabled();
      int iconId = newsSection.isEnabled() ? 2130837665 : 2130837664;
      iconSelection.setImageResource(iconId);
    }
  }
}
