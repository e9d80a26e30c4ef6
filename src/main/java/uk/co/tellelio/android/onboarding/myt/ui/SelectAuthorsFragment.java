/*
 * Shows the authors the user may follow during onboarding and tracks which ones they tick. The
 * author collection and image loader arrive through a Binder in the arguments bundle and are read
 * in onCreate, where every author is reset to unselected. The list is built once the view exists.
 * The host activity must implement the onboarding controller, because onAttach casts to it. Every
 * toggle updates the author's flag, selectedMap and the controller, and the next button is enabled
 * whether or not anything is ticked.
 */
package uk.co.tellelio.android.onboarding.myt.ui;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.common.net.ImageLoader;
import uk.co.tellelio.android.onboarding.myt.controller.MyTelegraphOnboardingController;
import uk.co.tellelio.corelib.contentapi.model.OnboardingAuthor;

public final class SelectAuthorsFragment extends Fragment {

    @BindView(R.id.recycler_view) RecyclerView listStream;
    @BindView(R.id.empty_message_switcher) ViewSwitcher switcher;
    private MyTelegraphOnboardingController controller;
    private Collection<OnboardingAuthor> model;
    /**
     * Keyed by author id, so a repeated tick keeps one entry and an untick removes it.
     */
    private final Map<String, OnboardingAuthor> selectedMap = new HashMap<>();
    private ImageLoader imageLoader;
    private final SelectAuthorListAdapter.AuthorClickListener clickListener;

    public SelectAuthorsFragment() {
        this.clickListener = (author, aBoolean) -> {
            author.setSelected(aBoolean);
            if(aBoolean) {
                selectedMap.put(author.id(), author);
            }
            else {
                selectedMap.remove(author.id());
            }
            controller.twitch();
            controller.enableNext(true);
        };
    }

    public static Fragment newInstance(Collection<OnboardingAuthor> authorCollection,
                                       ImageLoader imageLoader) {
        final Fragment fragment = new SelectAuthorsFragment();

        Bundle args = new Bundle();
        // putBinder stores the Binder object itself, so the fragment gets the caller's own
        // collection and loader rather than parcelled copies.
        args.putBinder("author_binder", new SelectAuthorsParamBinder(authorCollection, imageLoader));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        // Both checks cover arguments that weren't set through newInstance; in that case model and
        // imageLoader stay null.
        if (getArguments() != null) {
            SelectAuthorsParamBinder binder = (SelectAuthorsParamBinder) getArguments()
                    .getBinder("author_binder");
            if (binder != null) {
                model = binder.authors;
                imageLoader = binder.imageLoader;
                prepareModel();
            }
        }
    }

    /**
     * Clears any selected flag the shared author objects already carry, so every row starts
     * unticked, in step with the empty selectedMap.
     */
    private void prepareModel() {
        for (OnboardingAuthor author : model) {
            author.setSelected(false);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement the controller fails here with ClassCastException.
        controller = (MyTelegraphOnboardingController) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_authors, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding must come first because setupRecyclerView uses listStream and switcher.
        ButterKnife.bind(this, view);
        setupRecyclerView();
        controller.enableNext(true);
    }

    private void setupRecyclerView() {
        SelectAuthorListAdapter adapter = new SelectAuthorListAdapter(imageLoader, clickListener);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(controller.activity(),
                LinearLayoutManager.VERTICAL, false);
        listStream.setLayoutManager(linearLayoutManager);
        listStream.setAdapter(adapter);
        adapter.update(model, getResources().getString(R.string.select_authors));
        // the adapter always holds the header row, so only the header means no authors
        showEmptyMessage(adapter.getItemCount() <= 1);
    }

    /**
     * A ViewSwitcher holds two children and showNext swaps them. Each branch switches only when
     * the child it wants is the one waiting next, so calling again with the same value changes
     * nothing.
     */
    private void showEmptyMessage(boolean isEmptyList) {
        if (isEmptyList) {
            if (listStream.getId() != switcher.getNextView().getId()) {
                switcher.showNext();
            }
        } else {
            if (listStream.getId() == switcher.getNextView().getId()) {
                switcher.showNext();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        // The next button belongs to the shared main view, so it is re-enabled whenever this page
        // is shown again.
        if(!isHidden){
          controller.enableNext(true);
        }
    }

    private static class SelectAuthorsParamBinder extends Binder {

        final Collection<OnboardingAuthor> authors;
        final ImageLoader imageLoader;

        SelectAuthorsParamBinder(Collection<OnboardingAuthor> authors, ImageLoader imageLoader) {
            this.authors = authors;
            this.imageLoader = imageLoader;
        }
    }

    /**
     * Returns the map's live values view, ordered by hash rather than by list position. It keeps
     * changing with later toggles.
     */
    public Collection<OnboardingAuthor> getSelectedAuthors() {
        return selectedMap.values();
    }
}
