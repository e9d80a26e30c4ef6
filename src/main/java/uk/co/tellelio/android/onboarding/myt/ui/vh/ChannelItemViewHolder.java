/*
 * Holds one channel row whose single title view carries both the name and the selected state; bind
 * sets both from an OnboardingChannel, and a click flips the title's selection and reports the new
 * value to the adapter's listener.
 */
package uk.co.tellelio.android.onboarding.myt.ui.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.onboarding.myt.ui.SelectChannelsListAdapter;
import uk.co.tellelio.corelib.contentapi.model.OnboardingChannel;

public class ChannelItemViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.txt_name)
  TextView title;

  public ChannelItemViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void bind(OnboardingChannel model, SelectChannelsListAdapter.ChannelClickListener listener) {
    title.setText(model.name());
    title.setSelected(model.isSelected());
    title.setOnClickListener(view -> {
      // Despite its name this holds the new state: a title shown as selected yields false, and the
      // listener receives false.
      boolean currentSelectedState = !title.isSelected();
      title.setSelected(currentSelectedState);
      listener.onClicked(model, currentSelectedState);
    });
  }
}
