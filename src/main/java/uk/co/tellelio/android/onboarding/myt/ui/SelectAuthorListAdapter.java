/*
 * Feeds a RecyclerView with a section header followed by one row per author. Position 0 has view
 * type 0 and is bound to headerText. Every later position has type 1 and is bound to authorList at
 * position minus one, together with the shared click listener. The image loader goes to each
 * author view holder when it is created. update() replaces the authors and header text and
 * refreshes all rows.
 */
package uk.co.tellelio.android.onboarding.myt.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.android.onboarding.myt.ui.vh.AuthorItemViewHolder;
import uk.co.tellelio.android.onboarding.myt.ui.vh.RecyclerViewHeader;
import uk.co.tellelio.corelib.contentapi.model.OnboardingAuthor;

public final class SelectAuthorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filled by update with the items of the passed collection, so adding to or removing from that
     * collection isn't seen until update is called again.
     */
    private final List<OnboardingAuthor> authorList = new ArrayList<>();
    private final AuthorClickListener clickListener;
    private final ImageLoader imageLoader;
    private String headerText;

    SelectAuthorListAdapter(ImageLoader imageLoader, AuthorClickListener clickListener) {
        this.imageLoader = imageLoader;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_section_header, parent, false);
            return new RecyclerViewHeader(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_authors_list_view, parent, false);
            return new AuthorItemViewHolder(view, imageLoader);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerViewHeader) {
            ((RecyclerViewHeader) holder).bind(headerText);
        } else {
            // Example: with 3 authors the count is 4, and position 3 reads authorList.get(2).
            OnboardingAuthor author = authorList.get(position - 1);
            ((AuthorItemViewHolder) holder).bind(author, clickListener);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty author list still shows it.
        return authorList.size() + 1;
    }

    protected final void update(Collection<OnboardingAuthor> data, String headerText) {
        this.headerText = headerText;
        authorList.clear();
        authorList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    public interface AuthorClickListener {
        void onClicked(OnboardingAuthor author, boolean status);
    }
}
