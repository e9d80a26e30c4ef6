/*
 * Shows a name-to-link map as list rows. Each position becomes a Library by indexing the map's key
 * set, and each row view is reused through a LibraryViewHolder kept in the view's tag. Until
 * setHashMapLibraries is called the count is zero, and each new map triggers a refresh of the
 * attached list.
 */
package uk.co.tellelio.android.settings.about.acknowledgements.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;

import javax.inject.Inject;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.settings.about.acknowledgements.model.Library;

/**
 * Library List Adapter
 */
public class AckListAdapterImpl extends AckListAdapter {

  private LayoutInflater inflater;

  private LinkedHashMap<String, String> hashMapLibraries;

  @Inject
  public AckListAdapterImpl(Context context) {
    inflater = LayoutInflater.from(context);
  }

  /**
   * Position indexes the keys in insertion order; for example, position 1 of {A=a, B=b} gives
   * Library(B, b). Any position outside 0..size-1 throws ArrayIndexOutOfBoundsException.
   */
  private Library getLibraryFromHashMap(LinkedHashMap<String, String> map, int position) {
    return new Library(map.keySet().toArray()[position].toString(),
        map.get(map.keySet().toArray()[position]));
  }

  @Override
  public int getCount() {
    // A null map, as before any set call, counts as an empty list, so the list asks for no rows.
    return (hashMapLibraries == null) ? 0 : hashMapLibraries.size();
  }

  @Override
  public Library getItem(int position) {
    return getLibraryFromHashMap(hashMapLibraries, position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LibraryViewHolder holder;

    // Only new rows are inflated and get a fresh holder; recycled rows reuse the holder stored in
    // their tag.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.list_item_library, parent, false);
      holder = new LibraryViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (LibraryViewHolder) convertView.getTag();
    }

    holder.bind(getLibraryFromHashMap(hashMapLibraries, position));

    return convertView;
  }

  @Override
  public void setHashMapLibraries(@NonNull LinkedHashMap<String, String> hashMapLibraries) {
    this.hashMapLibraries = hashMapLibraries;
    // Makes the attached list ask again for the count and rows, now read from the new map.
    this.notifyDataSetChanged();
  }
}
