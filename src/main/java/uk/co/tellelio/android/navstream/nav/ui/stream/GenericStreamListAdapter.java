/*
 * Feeds a RecyclerView from an in-memory list of StreamListItem entries, each wrapping a
 * PreviewItem whose card type string picks the row kind. getItemViewType turns the card type into
 * 0 for "dfp_ad", 1 for "bespoke" and 2 for anything else. onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder hands the item's PreviewItem to it.
 * convertListItem maps the same strings to list models that callers can pass to addItem. Attach
 * and detach callbacks switch save listeners on and off for preview holders, and two lookups turn
 * a tmgId or article id into a list position.
 */
package uk.co.tellelio.android.navstream.nav.ui.stream;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import timber.log.Timber;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.android.content.model.PreviewItem;
import uk.co.tellelio.android.navstream.ads.StreamAdGenerator;
import uk.co.tellelio.android.navstream.nav.ui.stream.model.BespokePreview;
import uk.co.tellelio.android.navstream.nav.ui.stream.model.DfpAdvertPreview;
import uk.co.tellelio.android.navstream.nav.ui.stream.model.PreviewListItem;
import uk.co.tellelio.android.navstream.nav.ui.stream.model.StandardPreview;
import uk.co.tellelio.android.navstream.nav.ui.stream.model.StreamListItem;
import uk.co.tellelio.android.navstream.nav.ui.stream.viewholders.BasePreviewViewHolder;
import uk.co.tellelio.android.navstream.nav.ui.stream.viewholders.DfpAdViewHolder;
import uk.co.tellelio.android.navstream.nav.ui.stream.viewholders.standardpreview.StandardPreviewViewHolder;
import uk.co.tellelio.android.stream.nav.ui.stream.viewholders.BespokePreviewViewHolder;
import uk.co.tellelio.corelib.utils.Utils;

public class GenericStreamListAdapter extends RecyclerView.Adapter {

    @NonNull
    private final StreamAdGenerator adGenerator;

    @NonNull
    private final ImageLoader imageLoader;

    @NonNull
    private final PreviewListItem.PreviewClickHandler controller;

    /**
     * Not read here; passed unchanged, together with stateColours, to every preview holder and
     * preview model this adapter creates.
     */
    @NonNull
    private final int[][] pressStates;

    @NonNull
    private final int[] stateColours;

    /**
     * Index in this list is the adapter position used by every callback below.
     */
    @NonNull
    private ArrayList<StreamListItem> items;

    public GenericStreamListAdapter(@NonNull StreamAdGenerator adGenerator,
                                    @NonNull ImageLoader imageLoader,
                                    @NonNull PreviewListItem.PreviewClickHandler controller,
                                    @NonNull int[][] pressStates,
                                    @NonNull @ColorInt int[] stateColours) {
        this.adGenerator = adGenerator;
        this.imageLoader = imageLoader;
        this.controller = controller;
        this.pressStates = pressStates;
        this.stateColours = stateColours;
        this.items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType values come from getItemViewType, so 0 is an ad and 1 is bespoke; 2 and any
        // other value fall through to the standard card layout.
        switch(viewType) {
            case 0:
                View adView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_card_2_0_advert,parent,false);
                return new DfpAdViewHolder(adView, adGenerator);
            case 1:
                View bespokeView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_card_2_0_bespoke, parent, false);
                return new BespokePreviewViewHolder(bespokeView, controller, imageLoader, pressStates, stateColours);
            default:
                View standardView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_card_2_0_ustream, parent, false);
                return new StandardPreviewViewHolder(standardView, controller, imageLoader, pressStates, stateColours);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own view type, so each cast matches the holder class that
        // onCreateViewHolder built for that type.
        switch(holder.getItemViewType()) {
            case 0:
                ((DfpAdViewHolder)holder).bind(items.get(position).getPreviewItem());
                break;
            case 1:
                ((BespokePreviewViewHolder)holder).bind(items.get(position).getPreviewItem());
                break;
            case 2:
                ((StandardPreviewViewHolder)holder).bind(items.get(position).getPreviewItem());
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        // Holders that are not BasePreviewViewHolder are skipped, so no save listener is touched
        // for them.
        if(viewHolder instanceof BasePreviewViewHolder)
            ((BasePreviewViewHolder)viewHolder).attachedSaveListener();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        // Pairs with onViewAttachedToWindow so a listener added while the row is on screen is
        // removed once it scrolls off.
        if(viewHolder instanceof BasePreviewViewHolder)
            ((BasePreviewViewHolder)viewHolder).unAttachSaveListener();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Does this need storing or can it be on the fly?
     *
     * @param pi PreviewItem
     * @return StreamListItem
     */
    public StreamListItem convertListItem(PreviewItem pi){
        // Uses the same card type strings as getItemViewType, so a new card type needs both
        // switches changed; for example "bespoke" gives a BespokePreview here and view type 1
        // there. A null card type makes the String switch throw NullPointerException.
        switch (pi.getCardType()) {
            case "dfp_ad":
                return new DfpAdvertPreview(pi, adGenerator);
            case "bespoke":
                return new BespokePreview(pi, controller, imageLoader, pressStates, stateColours);
            default:
                return new StandardPreview(pi, controller, imageLoader, pressStates, stateColours);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Recomputed from the card type on every call rather than stored with the item.
        switch(items.get(position).getPreviewItem().getCardType()) {
            case "dfp_ad":
                return 0;
            case "bespoke":
                return 1;
            default:
                return 2;
        }
    }

    /**
     * Returns -1 when no PreviewListItem has the given tmgId; otherwise indexOf, which uses
     * PreviewListItem.equals, finds the position of the first match.
     */
    int getPositionOfPreviewByTmgId(@Nullable String tmgId) {
        PreviewListItem target = findPreviewByTmgId(tmgId);
        if (target != null){
            int index = items.indexOf(target);
            Timber.d("Target found: %s. Pos: %d", target.tmgId(), index);
            return index;
        }
        return -1;
    }

    /**
     * Linear scan in list order that skips entries which are not PreviewListItem, such as ad rows,
     * and returns the first match or null.
     */
    private PreviewListItem findPreviewByTmgId(@Nullable String tmgId) {
        for (StreamListItem item : items) {
            if (item instanceof PreviewListItem) {
                final PreviewListItem pli = (PreviewListItem) item;
                if (Utils.INSTANCE.textEquals(pli.tmgId(), tmgId))
                    return pli;
            }
        }
        return null;
    }

    /**
     * Empties the backing list, so getItemCount then reports 0.
     */
    public void clear() {
        items.clear();
    }

    public void addItem(StreamListItem item) {
        this.items.add(item);
        // Every add triggers a full rebind of the visible rows instead of a single-item insert
        // notification.
        notifyDataSetChanged();
    }

    public void removeItem(int i) {
        // Removes by index; an index outside 0..size-1 throws IndexOutOfBoundsException from
        // ArrayList.
        this.items.remove(i);
        notifyDataSetChanged();
    }

    /**
     * Same lookup as getPositionOfPreviewByTmgId but keyed by article id, still returning -1 when
     * nothing matches; the log line prints the tmgId of the match.
     */
    public int getPositionOfPreviewByArticleId(@Nullable String articleId) {
        PreviewListItem pli = findPreviewByArticleId(articleId);
        if (pli != null){
            int i = items.indexOf(pli);
            Timber.d("Target found: %s. Pos: %d", pli.tmgId(), i);
            return i;
        }
        return -1;
    }

    /**
     * First PreviewListItem whose articleId matches wins; non-preview rows are never compared.
     */
    private PreviewListItem findPreviewByArticleId(@Nullable String articleId) {
        for (StreamListItem item : items) {
            if (item instanceof PreviewListItem) {
                final PreviewListItem pli = (PreviewListItem) item;
                if (Utils.INSTANCE.textEquals(pli.articleId(), articleId))
                    return pli;
            }
        }
        return null;
    }
}
