/*
 * Adapts fragments to a ViewPager and batches their adds and removes into one FragmentTransaction
 * per update. startUpdate checks the container, instantiateItem and destroyItem queue the work,
 * and finishUpdate commits it. Live fragments and the saved states of destroyed ones sit in two
 * maps keyed by getItemId, so a page's state follows its id rather than its position. saveState
 * and restoreState carry both maps across a recreation, and notifyDataSetChanged prunes saved
 * states whose ids are gone.
 */
package uk.co.tellelio.android.ui.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A pager adapter of fragments that, like FragmentStatePagerAdapter, keeps only the pages near the
 * visible one and saves the state of the others; pages and saved states are keyed by the item id
 * (getItemId) instead of the position, so they follow their items when items are added or removed.
 */
public abstract class NewFragmentStatePagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    /**
     * Opened by the first add or remove of an update and committed then cleared by finishUpdate,
     * so it is null between updates.
     */
    private FragmentTransaction currentTransaction;
    /**
     * Fragments currently held by the pager, by item id.
     */
    private final Map<String, Fragment> fragments = new HashMap<>();
    /**
     * States of pages destroyed while the fragment was attached, by item id, handed to the next
     * fragment created for that id.
     */
    private final Map<String, Fragment.SavedState> savedStates = new HashMap<>();
    /**
     * The page whose menu and user-visible hint are switched on; setPrimaryItem keeps them off for
     * every other page.
     */
    private Fragment currentPrimaryItem;

    public NewFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    /**
     * The id of the item at this position; the position itself unless a subclass names its items.
     */
    public String getItemId(int position) {
        return String.valueOf(position);
    }

    /**
     * Takes note of the items the adapter holds now; the saved state of an item that has gone is
     * dropped.
     */
    public void initItemIds() {
        List<String> itemIds = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            itemIds.add(getItemId(i));
        }
        // Only savedStates is pruned, and live fragments are left to destroyItem. E.g. items
        // "a","b","c" becoming "a","c" drops the state saved for "b".
        savedStates.keySet().retainAll(itemIds);
    }

    @Override
    public void notifyDataSetChanged() {
        // Pruning runs before the pager re-queries the adapter, so an id that is removed and later
        // reappears starts with no old state.
        initItemIds();
        super.notifyDataSetChanged();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            // Fragments are added into the container by its id, so a container with no id cannot
            // host them.
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String id = getItemId(position);
        Fragment fragment = fragments.get(id);
        // An id already held, for example one rebuilt by restoreState, returns that same fragment
        // instead of creating a second one.
        if (fragment != null) {
            return fragment;
        }
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        fragment = getItem(position);
        Fragment.SavedState savedState = savedStates.get(id);
        if (savedState != null) {
            fragment.setInitialSavedState(savedState);
        }
        // New pages start hidden from the menu and from the user; setPrimaryItem turns both on for
        // the visible page.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        fragments.put(id, fragment);
        currentTransaction.add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // The id is looked up from the fragment itself rather than derived from position, since
        // positions can shift after a data change.
        String id = idOf(fragment);
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        fragments.remove(id);
        // The state is stored only for a fragment still added to the manager, and it is keyed by
        // the fragment's id before the removal is queued.
        if (fragment.isAdded()) {
            savedStates.put(id, fragmentManager.saveFragmentInstanceState(fragment));
        }
        currentTransaction.remove(fragment);
    }

    private String idOf(Fragment fragment) {
        // Linear search by identity over the live fragments; returns null when the fragment is not
        // in the map.
        for (Map.Entry<String, Fragment> entry : fragments.entrySet()) {
            if (entry.getValue() == fragment) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // Runs the queued adds and removes immediately and does not throw if the activity has
            // already saved its state.
            currentTransaction.commitNowAllowingStateLoss();
            currentTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        Bundle state = new Bundle();
        for (Map.Entry<String, Fragment.SavedState> entry : savedStates.entrySet()) {
            // Keys are the item id with a one-letter prefix, "s" for a saved state and "f" for a
            // live fragment, so restoreState can tell them apart. E.g. id "7" gives "s7" and "f7".
            state.putParcelable("s" + entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, Fragment> entry : fragments.entrySet()) {
            // putFragment records a reference to a fragment in the manager, so fragments that are
            // not added are skipped.
            if (entry.getValue().isAdded()) {
                fragmentManager.putFragment(state, "f" + entry.getKey(), entry.getValue());
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state == null) {
            return;
        }
        Bundle bundle = (Bundle) state;
        // The class loader is set before reading so the SavedState parcelables can be
        // unmarshalled.
        bundle.setClassLoader(loader);
        savedStates.clear();
        fragments.clear();
        for (String key : bundle.keySet()) {
            // Strips the one-letter prefix written by saveState, e.g. "f7" becomes id "7".
            String id = key.substring(1);
            if (key.startsWith("s")) {
                savedStates.put(id, (Fragment.SavedState) bundle.getParcelable(key));
            } else if (key.startsWith("f")) {
                Fragment fragment = fragmentManager.getFragment(bundle, key);
                if (fragment != null) {
                    // Restored fragments come back with their menu hidden; setPrimaryItem shows it
                    // again for the visible page.
                    fragment.setMenuVisibility(false);
                    fragments.put(id, fragment);
                }
            }
        }
    }
}
