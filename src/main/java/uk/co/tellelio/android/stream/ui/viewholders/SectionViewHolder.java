/*
 * Binds one news section header row: the constructor attaches the bound view fields with
 * ButterKnife, then bind paints both the row and its title container in the section's primary
 * colour and shows its display name.
 */
package uk.co.tellelio.android.stream.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.model.NewsSection;

public class SectionViewHolder extends FlexibleViewHolder {

    @BindView(R.id.title_container) View container;
    @BindView(R.id.txt_section) TextView sectionName;

    public SectionViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter, true);
        // This must run after super so that itemView exists; otherwise container and sectionName
        // stay null and bind fails.
        ButterKnife.bind(this, itemView);
    }

    public void bind(NewsSection section) {
        final int primaryColour = section.colourScheme().getPrimary();
        itemView.setBackgroundColor(primaryColour);
        container.setBackgroundColor(primaryColour);
        sectionName.setText(section.displayName());
    }
}
