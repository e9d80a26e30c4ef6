/*
 * View holder for a list header row: ButterKnife binds the txt_header text view at construction,
 * and bind simply shows the given string.
 */
package uk.co.tellelio.android.onboarding.myt.ui.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import uk.co.tellelio.android.R;

public class RecyclerViewHeader extends RecyclerView.ViewHolder {

  @BindView(R.id.txt_header)
  TextView header;

  public RecyclerViewHeader(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void bind(final String text) {
    header.setText(text);
  }
}
