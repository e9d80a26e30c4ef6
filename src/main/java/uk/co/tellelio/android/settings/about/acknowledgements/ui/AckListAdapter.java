/*
 * Abstract list adapter with one extra hook for handing it a name-to-link map of libraries, shown
 * in the map's order.
 */
package uk.co.tellelio.android.settings.about.acknowledgements.ui;

import android.support.annotation.NonNull;
import android.widget.BaseAdapter;

import java.util.LinkedHashMap;

/**
 * Library List Adapter base class
 */
public abstract class AckListAdapter extends BaseAdapter {

  public abstract void setHashMapLibraries(@NonNull final LinkedHashMap<String, String> map);

}
