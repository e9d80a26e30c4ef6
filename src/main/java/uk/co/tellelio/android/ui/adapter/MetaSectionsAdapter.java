/*
 * Turns MetaSection rows into drawer list views. LABEL rows use their own layout and the italic
 * font, and every other type uses the section layout. getItemViewType splits rows into the same
 * two groups, so a recycled convertView always has the layout its row needs. LABEL and EMPTY rows
 * are reported as disabled, which leaves them unselectable.
 */
package uk.co.tellelio.android.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;

public class MetaSectionsAdapter extends ArrayAdapter<MetaSection> {

    /**
     * Two view types, so getItemViewType must return only 0 or 1.
     */
    private static final int LABEL_VIEW_TYPE = 0, SECTION_VIEW_TYPE = 1, VIEW_TYPE_COUNT = 2;


    public MetaSectionsAdapter(Context context, List<MetaSection> sectionList) {
        // getView inflates its own layouts and never calls super.getView, so this layout id is not
        // used to build rows.
        super(context, R.layout.headline_list_item, sectionList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MetaSection section = getItem(position);
        View v = convertView;
        ViewHolder viewHolder;
        // A new view is inflated only when no recycled one is given; a recycled one already has
        // the right layout because it came from a row of the same view type.
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (section.getType() == MetaSection.MetaSectionType.LABEL) {
                v = inflater.inflate(R.layout.drawer_label_item, parent, false);
            } else {
                v = inflater.inflate(R.layout.drawer_section_item, parent, false);
            }

            viewHolder = new ViewHolder();
            viewHolder.sectionName = (TextView) v.findViewById(R.id.section_name);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        // The italic font is applied to LABEL rows, and the regular font to HOME, LIVE_BLOG and
        // SUB_SECTION rows.
        Typeface sansProSemibold = TMGApplication.getInstance().getItalicFont();
        Typeface sansProRegular = TMGApplication.getInstance().getRegularFont();

        // EMPTY matches neither branch, so it shows an empty label and keeps whatever typeface the
        // recycled view last had.
        String label = "";
        if (section.getType() == MetaSection.MetaSectionType.LABEL || section.getType() == MetaSection.MetaSectionType.LIVE_BLOG || section.getType() == MetaSection.MetaSectionType.HOME) {
            if (section.getType() == MetaSection.MetaSectionType.LABEL) {
                viewHolder.sectionName.setTypeface(sansProSemibold);
            } else {
                viewHolder.sectionName.setTypeface(sansProRegular);
            }
            label = section.getLabel();
        } else if (section.getType() == MetaSection.MetaSectionType.SUB_SECTION) {
            // A SUB_SECTION row must have been built with a non-null sub-section, because its name
            // is read here.
            label = section.getSubSection().getName();
            viewHolder.sectionName.setTypeface(sansProRegular);
        }

        viewHolder.sectionName.setText(label);

        return v;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returns false because some rows, labels and empty ones, cannot be selected.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        MetaSection metaSection = getItem(position);
        return !(metaSection.getType() == MetaSection.MetaSectionType.LABEL ||
                metaSection.getType() == MetaSection.MetaSectionType.EMPTY);
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // The -1 start value is always replaced, since the two branches cover every type.
        int type = -1;
        MetaSection metaSection = getItem(position);
        if (metaSection.getType() == MetaSection.MetaSectionType.LABEL) {
            type = LABEL_VIEW_TYPE;
        } else {
            type = SECTION_VIEW_TYPE;
        }
        return type;
    }

    public static class ViewHolder {

        public TextView sectionName;

    }
}
