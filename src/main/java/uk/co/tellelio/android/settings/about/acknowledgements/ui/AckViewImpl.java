/*
 * Sets up the acknowledgements screen: a toolbar with a black back arrow, and a list of libraries
 * read from the build-time LIBRARY_MAP. The list gets a header that can't be selected, then the
 * injected adapter and the map. A tap on a row sends that library's link to the controller.
 */
package uk.co.tellelio.android.settings.about.acknowledgements.ui;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import java.util.LinkedHashMap;

import javax.inject.Inject;

import uk.co.tellelio.android.BuildConfig;
import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ui.BaseActionBarView;
import uk.co.tellelio.android.settings.about.acknowledgements.controller.AckController;

/**
 * Implementation of AckView
 */
public class AckViewImpl extends BaseActionBarView implements AckView {

  private final AckController controller;
  private final AckListAdapter adapter;
  /**
   * Filled in from the list_libraries view by AckViewImpl_ViewBinding, and null until that binding
   * runs.
   */
  @BindView(R.id.list_libraries) protected ListView listLibraries;

  @Inject
  public AckViewImpl(AckController controller,
      AckListAdapter adapter) {
    super(controller);
    this.controller = controller;
    this.adapter = adapter;
  }

  @Override public int getLayoutResourceId() {
    return R.layout.view_acknowledgements;
  }

  @Override protected int getToolbarId() {
    return R.id.toolbar_ack;
  }

  @Override public void init(@NonNull View view) {
    super.init(view);

    setupBlankHomeActionBar();

    VectorDrawableCompat upArrowDrawable = VectorDrawableCompat.create(view.getResources(),
        R.drawable.ic_arrow_back, null);

    upArrowDrawable.setTint(Color.BLACK);
    actionBar().setHomeAsUpIndicator(upArrowDrawable);
    actionBar().setDisplayHomeAsUpEnabled(true);

    // The cast assumes the build config map is a LinkedHashMap; its kept key order is what lines
    // up adapter rows with click positions.
    LinkedHashMap<String, String> map = (LinkedHashMap<String, String>) BuildConfig.LIBRARY_MAP;
    LayoutInflater inflater = LayoutInflater.from(view.getContext());
    View listHeader = inflater.inflate(R.layout.list_header_library,
        listLibraries, false);
    // Passing false for isSelectable keeps the header from firing the item click listener.
    listLibraries.addHeaderView(listHeader, null, false);
    listLibraries.setDivider(null);
    listLibraries.setAdapter(adapter);
    // The adapter and the click listener read the same map, so list position n maps to key index
    // n-1. For example, tapping the first library row, at position 1, sends the link of key 0.
    adapter.setHashMapLibraries(map);
    // Position 0 is the header view, so list positions are shifted by one
    listLibraries.setOnItemClickListener(
        (parent, view1, position, id) -> controller.onHashMapLibraryClicked(
            map.get(map.keySet().toArray()[position - 1])));
  }
}
