/*
 * Extends HeadlinesAdapter with the My Stories extras, sub-heading labels and "More …" buttons,
 * both of which come in as UIHeadline items. getItemViewType maps each item to a view type: 9 for
 * labels, 10 for buttons, 7 for index-page ads and 1 for everything else. getResourceIdForViewType
 * turns that type into a layout, and initViewHolder builds the holder for that layout, handing the
 * ad and standard layouts back to the base class. updateView binds the two extra kinds here and
 * passes the others to the base class. Each button's tag holds its current UIHeadline, which the
 * click listener reads to open that section.
 */
package uk.co.tellelio.android.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.model.Section;
import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.model.headlines.UIHeadline;
import uk.co.tellelio.android.parse.TMGParseConfigurationManager;
import uk.co.tellelio.android.ui.homescreen.fonts.HomeScreenFont;
import uk.co.tellelio.android.ui.section.SectionActivity;

/**
 * My Stories Adapter extends and adds to the Headlines Adapter any functionality specific to the My Stories page of the app
 * i.e. Headline Label view (sub-heading) and More Stories button
 */
public class MyStoriesAdapter extends HeadlinesAdapter {

    /**
     * EXTRA_VIEW_TYPE_COUNT adds the two new types, the label and the button, to the base class's
     * view type count.
     */
    private static final int
        EXTRA_VIEW_TYPE_COUNT = 2,
        VIEW_TYPE_SUBHEADING_LABEL = 9,
        VIEW_TYPE_MORE_STORIES_BUTTON = 10;


    public MyStoriesAdapter(Context context, Section section) {
        super(context, section);
    }

    @Override
    public int getItemViewType(int position) {
        final Class<UIHeadline> c = UIHeadline.class;
        Headline headline = getItem(position);
        // True for UIHeadline and its subclasses; plain Headline items skip the checks and get the
        // standard type.
        if(c.isAssignableFrom(headline.getClass())) {
            UIHeadline uiHeadline = (UIHeadline)headline;
            if(uiHeadline.isSubHeadingLabel()) {
                return VIEW_TYPE_SUBHEADING_LABEL;
            } else if (uiHeadline.isMoreStoriesButton()) {
                return VIEW_TYPE_MORE_STORIES_BUTTON;
            } else if(uiHeadline.isIndexPageAd()) {
                // index page ad view type
                return 7;
            }
        }
        // standard headline view type
        return 1;
    }

    @Override
    protected int getResourceIdForViewType(int viewType) {
        // This mapping must match getItemViewType; for example type 10 inflates the more-stories
        // layout, which initViewHolder then recognises by its layout id.
        return viewType == VIEW_TYPE_SUBHEADING_LABEL        ? R.layout.my_stories_subheading_item :
               viewType == VIEW_TYPE_MORE_STORIES_BUTTON    ? R.layout.my_stories_more_stories_item :
               viewType == 7                                ? R.layout.headline_index_page_ad_list_item :
                                                              R.layout.my_stories_headline_list_item;
    }

    @Override
    protected ViewHolder initViewHolder(View v, int id) {

        MyStoriesViewHolder holder = new MyStoriesViewHolder();

        // Only one of the two extra holder fields is filled and the other stays null, which is why
        // setFont checks each one.
        if(id == R.layout.my_stories_subheading_item) {
            holder.subHeadingLabel = (TextView)v.findViewById(R.id.section_name);
        } else if (id == R.layout.my_stories_more_stories_item) {
            holder.moreStoriesButton = (Button)v.findViewById(R.id.more_stories_button);
            // One listener is attached when the button is inflated; it finds its target through
            // the tag at click time, so it still works after the view is recycled.
            holder.moreStoriesButton.setOnClickListener(new MoreStoriesClickListener());
        } else {
            // Use the holder from the base class for anything that falls through.
            return super.initViewHolder(v, id);
        }
        return holder;
    }

    @Override
    protected void updateView(ViewHolder viewHolder, View v, int position) {

        final Headline headline = getItem(position);
        if (headline != null) {

            if (UIHeadline.class.isAssignableFrom(headline.getClass())) {
                UIHeadline uiHeadline = (UIHeadline) headline;

                if(uiHeadline.isSubHeadingLabel()) {
                    // The cast depends on label rows always getting a holder built for the
                    // sub-heading layout, through the view type and layout mapping.
                    MyStoriesViewHolder myStoriesViewHolder = (MyStoriesViewHolder)viewHolder;
                    myStoriesViewHolder.subHeadingLabel.setText(uiHeadline.getSectionName());
                } else if(uiHeadline.isMoreStoriesButton()) {
                    MyStoriesViewHolder myStoriesViewHolder = (MyStoriesViewHolder)viewHolder;
                    // For a section named "Sport" the button reads "More Sport".
                    myStoriesViewHolder.moreStoriesButton.setText("More " + uiHeadline.getSectionName());
                    // Set on every bind so a recycled button opens the section of the row it now
                    // shows.
                    myStoriesViewHolder.moreStoriesButton.setTag(uiHeadline);
                } else {
                    super.updateView(viewHolder, v, position);
                }
            } else {
                super.updateView(viewHolder, v, position);
            }
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Label and button rows cannot be selected as list items; the button takes its own clicks
        // through its listener.
        return getItemViewType(position) != VIEW_TYPE_SUBHEADING_LABEL && getItemViewType(position) != VIEW_TYPE_MORE_STORIES_BUTTON && super.isEnabled(position);
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount() + EXTRA_VIEW_TYPE_COUNT;
    }

    @Override
    public void setFont(HomeScreenFont font, ViewHolder viewHolder) {
        super.setFont(font, viewHolder);
        // Set font sizes
        if (MyStoriesViewHolder.class.isAssignableFrom(viewHolder.getClass())) {
            MyStoriesViewHolder myStoriesViewHolder = (MyStoriesViewHolder)viewHolder;

            String textSize = TMGApplication.getInstance().getFontSize();
            if(myStoriesViewHolder.subHeadingLabel != null) {
                // Labels and buttons share the headline label size, given in pixels and computed
                // from the user's font size setting.
                myStoriesViewHolder.subHeadingLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, font.getHeadlineLabelFont(textSize, getContext()));
            }

            if(myStoriesViewHolder.moreStoriesButton != null) {
                myStoriesViewHolder.moreStoriesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, font.getHeadlineLabelFont(textSize, getContext()));
            }
        }
    }

    public static class MyStoriesViewHolder extends HeadlinesAdapter.ViewHolder {
        public TextView subHeadingLabel;
        public Button moreStoriesButton;
    }

    private class MoreStoriesClickListener implements  View.OnClickListener{

        @Override
        public void onClick(View v) {
            // The tag is null until updateView has bound the button, and a click in that state
            // does nothing.
            UIHeadline uiHeadline = (UIHeadline) v.getTag();
            if(uiHeadline != null) {
                Intent goToSection = new Intent(getContext(), SectionActivity.class);
                goToSection.putExtra("SECTION_ID", uiHeadline.getSectionId());
                goToSection.putExtra("SECTION_NAME", uiHeadline.getSectionName());

                // The section's position in the configured section list goes to SectionActivity
                // along with its id and name.
                int sectionIndex = TMGParseConfigurationManager.getInstance().getSectionConfiguration().getSectionIndex(uiHeadline.getSectionId());
                goToSection.putExtra("section_position", sectionIndex);
                getContext().startActivity(goToSection);
            }
        }
    }
}
