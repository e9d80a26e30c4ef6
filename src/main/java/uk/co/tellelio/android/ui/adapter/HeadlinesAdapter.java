/*
 * Supplies the rows of a list of headlines for one section, choosing per position among an
 * extra-large lead row, medium rows, review rows, an add-to-my-stories prompt, cartoon rows and
 * index-page ad rows. getView inflates the layout for the position's view type, caches its child
 * views in a ViewHolder stored as the view tag, applies a font chosen for that view type, then
 * updateView binds text, thumbnail, icons and read or new styling. Ad rows are backed by
 * PublisherAdViews built and loaded by prefetchAds from the constructor and kept in adCache by ad
 * slot. updateView moves a cached ad into whichever row shows it. The hosting screen passes
 * lifecycle calls through pauseAds, resumeAds and destroyAds.
 */
package uk.co.tellelio.android.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.images.HeadlineThumbnailImageView;
import uk.co.tellelio.android.images.SquareHeadlineThumbnailImageView;
import uk.co.tellelio.android.images.cache.ImageCacheManager;
import uk.co.tellelio.android.model.Section;
import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.model.headlines.UIHeadline;
import uk.co.tellelio.android.parse.TMGParseConfigurationManager;
import uk.co.tellelio.android.ui.homescreen.fonts.HomeScreenFont;
import uk.co.tellelio.android.ui.homescreen.fonts.HomeScreenFontManager;
import uk.co.tellelio.android.ui.homescreen.fonts.HomeScreenFontType;
import uk.co.tellelio.android.ui.widget.AddToMyStoriesHeadlineItemView;
import uk.co.tellelio.android.ui.widget.ReviewHeadlineItemView;
import uk.co.tellelio.android.util.AdRequestBuilder;
import uk.co.tellelio.android.util.TMGLog;
import uk.co.tellelio.android.util.UIUtils;
import uk.co.tellelio.android.util.Util;

/**
 * Also acts as the home screen font manager: loadFont maps a view type to a font and setFont
 * applies that font's sizes to a holder's labels.
 */
public class HeadlinesAdapter extends ArrayAdapter<Headline> implements HomeScreenFontManager {

    /**
     * These values are compared, ignoring case, with the application's A/B headline type in
     * getMediumHeadlineLayout and getExtraLargeLayout; any other value, OLD_HEADLINE included,
     * keeps the default layouts.
     */
    public static final String NEW_HEADLINE = "NEW";
    public static final String OLD_HEADLINE = "OLD";
    public static final String NEW_HEADLINE_WITH_LABEL = "NEW_WITH_LABEL";
    private static final TMGLog log = TMGLog.getLogger(HeadlinesAdapter.class);
    /**
     * ListView needs every value returned by getItemViewType to lie in 0 to count minus one; the
     * largest type here is 8, so 9 covers them all, and the numbers 2 and 5 are not assigned in
     * this class.
     */
    protected static final int VIEW_TYPE_COUNT = 9;
    protected static final int VIEW_TYPE_LARGE = 0;
    protected static final int VIEW_TYPE_MEDIUM = 1;
    protected static final int VIEW_TYPE_EXTRA_LARGE = 3;
    protected static final int VIEW_TYPE_REVIEW = 4;
    protected static final int VIEW_TYPE_ADD_TO_MY_STORIES = 6;
    public static final int VIEW_TYPE_INDEX_PAGE_AD = 7;
    private static final int VIEW_TYPE_CARTOON = 8;

    /**
     * getItemViewType, markHeadlinesRead, isDataLoaded and prefetchAds read this list, while
     * updateView reads rows through getItem.
     */
    private List<Headline> headlineList;
    /**
     * Set only in the constructor, so updateSectionInfo keeps the first section's id; it is
     * compared with the top stories id and with the my-stories literal.
     */
    private String sectionId; //TODO: SectionID can be obtained from Section object

    /**
     * One wrapper per slot, so ad headlines that share a slot share one ad view; filled only by
     * prefetchAds and emptied by destroyAds.
     */
    private final Map<String, AdWrapper> adCache = new HashMap<String, AdWrapper>(); // keyed by the headline's ad slot
    private Section section;

    /**
     * prefetchAds runs last because it reads headlineList, sectionId and section, which must be
     * set first.
     */
    public HeadlinesAdapter(Context context, Section section) {
        super(context, R.layout.headline_list_item, section.getHeadlines());
        this.sectionId = section.getTmgId();
        this.headlineList = section.getHeadlines();
        this.section = section;
        prefetchAds();
    }

    /**
     * Does not call prefetchAds, so an ad headline whose slot was not cached at construction finds
     * no wrapper in updateView, which logs an error and leaves the placeholder as it was.
     */
    public void updateSectionInfo(Section section) {
        this.section = section;
        this.headlineList = section.getHeadlines();
        clear();
        addAll(section.getHeadlines());
        notifyDataSetChanged();
    }

    @Override
    public boolean isEnabled(int position) {
        // Review rows cannot be clicked; the view type is recomputed on every call, so this
        // follows the current headline at the position.
        return getItemViewType(position) != VIEW_TYPE_REVIEW && super.isEnabled(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // A recycled view is reused only for the same view type, because ListView sorts scrap
        // views by getItemViewType, so the tag holds a holder for a matching layout.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int layout = getResourceIdForViewType(getItemViewType(position));
            view = inflater.inflate(layout, null);
            holder = initViewHolder(view, layout);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The font-size setting is read again on every bind, so a changed setting shows once rows
        // are rebound.
        HomeScreenFont font = loadFont(getItemViewType(position));
        setFont(font, holder);
        updateView(holder, view, position);
        view.setTag(holder);
        return view;
    }

    /**
     * headlineList drives getItemViewType while remove updates the items getItem returns; both are
     * changed so that row types and items stay aligned by position.
     */
    public void removeHeadline(Headline headline) {
        this.headlineList.remove(headline);
        remove(headline);
        notifyDataSetChanged();
    }

    /**
     * Looks up only the child views that the inflated layout has, so fields for other layouts stay
     * null, which setFont, setMarkAsNewDesign and setAbstractLabel check for. The animation starts
     * only for review, add-to-my-stories and cartoon rows, and only here, so it plays when such a
     * row is first inflated and not when a recycled row is rebound.
     */
    protected ViewHolder initViewHolder(View view, int layout) {
        ViewHolder holder = new ViewHolder();
        // X scale stays at 1 while Y grows from 0 to 1 about the view's own centre, so the row
        // unfolds vertically from its middle over 500 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF,
                0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500L);

        if (layout == R.layout.headline_index_page_ad_list_item) {
            holder.adPlaceholder = (LinearLayout) view.findViewById(R.id.index_page_ad_placeholder);
        }
        else if (layout == R.layout.headline_review_list_item) {
            holder.reviewHeadlineItemView = (ReviewHeadlineItemView) view.findViewById(R.id.review_headline_item);
            holder.reviewHeadlineItemView.startAnimation(scaleAnimation);
        }
        else if (layout == R.layout.headline_add_to_my_stories_list_item) {
            holder.addToMyStoriesHeadlineItemView = (AddToMyStoriesHeadlineItemView) view.findViewById(R.id.add_to_my_stories_headline_item);
            holder.addToMyStoriesHeadlineItemView.startAnimation(scaleAnimation);
            // The tracking event fires once per inflation of this layout, not each time the row is
            // bound again.
            Util.createEasyTrackerEvent(getContext(), "My_Stories_Call_To_Action", "CALL_TO_ACTION_DISPLAYED", getContext().getString(R.string.my_stories_call_to_action_displayed), null);
        }
        else if (layout == R.layout.headline_cartoon_list_item) {
            holder.headlineLabel = (TextView) view.findViewById(R.id.headline_label);
            holder.sectionLabel = (TextView) view.findViewById(R.id.section_label);
            holder.updatedTime = (TextView) view.findViewById(R.id.update_time_label);
            holder.cartoon = (LinearLayout) view.findViewById(R.id.cartoon);
            holder.cartoon.startAnimation(scaleAnimation);
        }
        else  {
            holder.sectionLabel = (TextView) view.findViewById(R.id.section_label);
            holder.newLabel = (TextView) view.findViewById(R.id.section_new_label);
            holder.updatedTime = (TextView) view.findViewById(R.id.update_time_label);
            holder.headlineLabel = (TextView) view.findViewById(R.id.headline_label);
            holder.abstractLabel = (TextView) view.findViewById(R.id.abstract_label);
            holder.articleTypeIcon = (ImageView) view.findViewById(R.id.articleTypeIcon);
        }
        return holder;
    }

    /**
     * Matches displayed headlines to the updated section by id and copies only the read flag, on
     * the headlineList entry and on getItem at the same index. Example: displayed A unread and B
     * read, update holding A read and no B: A becomes read and B keeps its state.
     */
    public void markHeadlinesRead(Section updatedSection) {
        List<Headline> updatedHeadlines = updatedSection.getHeadlines();
        for (int i=0; i<headlineList.size(); i++) { // for all displayed headlines
            Headline displayedHeadline = this.headlineList.get(i);                  // get next displayed headline
            Headline updatedHeadline = Headline.getHeadlineById(updatedHeadlines, displayedHeadline.getTmgId());    // was this headline updated?
            if (updatedHeadline != null && displayedHeadline.isRead()!=updatedHeadline.isRead()) {      // headline just updated
                displayedHeadline.setRead(updatedHeadline.isRead());                // mark as read
                getItem(i).setRead(updatedHeadline.isRead());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Branch order decides the binding: ad, review, add-to-my-stories, cartoon, then standard. A
     * cartoon only takes the cartoon branch when getItemViewType gave it VIEW_TYPE_CARTOON; at
     * position 0, or with a cartoon kind that is not matched for this section, it is bound as a
     * standard row. A null item binds nothing, so the view keeps earlier content.
     */
    protected void updateView(ViewHolder holder, View view, int position) {
        Headline headline = getItem(position);

        if (headline != null) {
            if (headline.isIndexPageAd()) {
                // Null when prefetchAds did not cache this slot, for example after destroyAds or
                // for headlines added by updateSectionInfo.
                AdWrapper adWrapper = adCache.get(headline.getAdMobSlot());
                if (adWrapper == null) {
                    String message = "adWrapper is null. headline.admobslot= " + headline.getAdMobSlot() + ". adCache=" + adCache;
                    log.eWithCrashlytics(message, new Exception(message));
                } else {
                    holder.adPlaceholder.removeAllViews();
            /* Some PublisherAdViews will not be added again to a layout after an ad is loaded, so we need to remove all the  AdViews from all the placeholders  */
                    for (AdWrapper aWrapper : adCache.values()) {
                        aWrapper.visibleToUser = false;
                        ViewGroup parent = (ViewGroup) aWrapper.adView.getParent();
                        if (parent != null && parent.getId() == R.id.index_page_ad_placeholder) {
                            parent.removeAllViews();
                        }
                    }
                    holder.adPlaceholder.addView(adWrapper.adView);
                    // visibleToUser stays true until another ad row is bound.
                    adWrapper.visibleToUser = true;
                    // Records only if the ad has already loaded; otherwise onAdLoaded records it
                    // later while visibleToUser is still true.
                    adWrapper.recordManualImpression();
                }
            } else if (headline.isReview()) {
                // The review item view gets the headline as its tag.
                holder.reviewHeadlineItemView.setTag(headline);

            } else if (headline.isAddToMyStories()) {
                // If the holder has no add-to-my-stories view, the case is logged as an error with
                // the holder's contents and the view is looked up again from the row before it is
                // used below.
                if (holder.addToMyStoriesHeadlineItemView == null) {
                    String message = "addToMyStories headline item is null. " +
                            "viewHolder=" + holder;
                    log.eWithCrashlytics(message, new Exception(message));
                    holder.addToMyStoriesHeadlineItemView = (AddToMyStoriesHeadlineItemView) view.findViewById(R.id.add_to_my_stories_headline_item);
                }
                holder.addToMyStoriesHeadlineItemView.populateQuestionLabel(this.sectionId, headline.getSectionName());
                holder.addToMyStoriesHeadlineItemView.setTag(headline);

            } else if (headline.isCartoon() && getItemViewType(position) == VIEW_TYPE_CARTOON) {
                // Each cartoon kind maps to its own drawable; a cartoon of neither kind keeps
                // whatever image the recycled row had.
                if (headline.isMattCartoon()) {
                    setCartoonImage(holder, R.drawable.cartoon_matt, headline.isRead());
                } else if (headline.isAlexCartoon()) {
                    setCartoonImage(holder, R.drawable.cartoon_alex, headline.isRead());
                }

                setHeadlineLabel(headline.getSummaryHeadline(), holder);
                setSectionLabel(headline.getSectionName(), holder);
                setTimeLabel(headline.getPublishDate(), holder);

                holder.articleId = headline.getTmgId();
                markViewHolderElementsAsRead(holder, headline);

            } else {
                // setThumbnail also applies read dimming to the thumbnail and type icon for large
                // and medium rows.
                setThumbnail(position, headline.getThumbnailURL(), holder, view, headline);
                setSectionLabel(headline.getSectionName(), holder);
                setTimeLabel(headline.getPublishDate(), holder);
                setHeadlineLabel(headline.getSummaryHeadline(), holder);
                setAbstractLabel(position, headline.getSummaryAbstract(), holder);
                holder.articleId = headline.getTmgId();
                setArticleTypeIcon(holder, headline); //we need to call it always in order to remove icon in case item is reused by another headline that does not have icon
                // Large and medium rows get both the new label and read text colours; extra-large
                // rows get the new label only, with no read text colours.
                switch (getItemViewType((position))) {
                    case VIEW_TYPE_LARGE:
                    case VIEW_TYPE_MEDIUM:
                        if (headline.isNew()) {
                            setMarkAsNewDesign(holder, true);   //marker for New headlines
                        } else {
                            setMarkAsNewDesign(holder, false);
                        }
                        markViewHolderElementsAsRead(holder, headline);
                        break;
                    case VIEW_TYPE_EXTRA_LARGE:
                        if (headline.isNew()) {
                            setMarkAsNewDesign(holder, true);   //marker for New headlines
                        } else {
                            setMarkAsNewDesign(holder, false);
                            // getExtraLargeLayout returns one of three layouts, so excluding two
                            // leaves the with-new-label variant, chosen when the A/B type equals
                            // NEW_HEADLINE_WITH_LABEL; the padding of 25, 0, 5, 0 is in pixels.
                            if (getExtraLargeLayout() != R.layout.headline_list_item_extra_large && getExtraLargeLayout() != R.layout.headline_list_item_extra_large_new) {
                                holder.sectionLabel.setPadding(25, 0, 5, 0);
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Picks the read or unread text colours, and both are applied so that a recycled row drops the
     * previous headline's colours.
     */
    private void markViewHolderElementsAsRead(ViewHolder holder, Headline headline) {
        if (headline.isRead()) {
            setMarkAsReadTextDesign(holder);
        } else {
            removeMarkAsReadTextDesign(holder);
        }
    }

    /**
     * The image view is found inside the cartoon container on every bind; read cartoons are drawn
     * at half opacity and unread ones at full opacity.
     */
    private void setCartoonImage(ViewHolder holder, int cartoon, boolean read) {
        ImageView cartoonImageView = (ImageView) holder.cartoon.findViewById(R.id.cartoonImageView);
        cartoonImageView.setImageResource(cartoon);
        if (read) {
            cartoonImageView.setAlpha(0.5f);
        } else {
            cartoonImageView.setAlpha(1.0f);
        }
    }

    /**
     * Medium and extra-large layouts are chosen by the current A/B type on each call; any type not
     * listed, such as 2 or 5, gets the medium-with-new-label layout.
     */
    protected int getResourceIdForViewType(int type) {
        int layoutId;
        switch (type) {
            case VIEW_TYPE_LARGE:
                layoutId = R.layout.headline_list_item;
                break;
            case VIEW_TYPE_EXTRA_LARGE:
                layoutId = getExtraLargeLayout();
                break;
            case VIEW_TYPE_MEDIUM:
                layoutId = getMediumHeadlineLayout();
                break;
            case VIEW_TYPE_REVIEW:
                layoutId = R.layout.headline_review_list_item;
                break;
            case VIEW_TYPE_ADD_TO_MY_STORIES:
                layoutId = R.layout.headline_add_to_my_stories_list_item;
                break;
            case VIEW_TYPE_INDEX_PAGE_AD:
                layoutId = R.layout.headline_index_page_ad_list_item;
                break;
            case VIEW_TYPE_CARTOON:
                layoutId = R.layout.headline_cartoon_list_item;
                break;
            default:
                layoutId = R.layout.headline_list_item_medium_with_new_label;
                break;
        }
        return layoutId;
    }

    /**
     * Null or unmatched A/B type keeps the plain medium layout; for example "new" in any case
     * selects the layout without summary and "new_with_label" the one with a new label.
     */
    private int getMediumHeadlineLayout() {
        int layout = R.layout.headline_list_item_medium;
        if(TMGApplication.getInstance().getABHeadlineType() != null){
            if(TMGApplication.getInstance().getABHeadlineType().equalsIgnoreCase(NEW_HEADLINE)){
                layout = R.layout.headline_list_item_medium_without_summary;
            }
            else if(TMGApplication.getInstance().getABHeadlineType().equalsIgnoreCase(NEW_HEADLINE_WITH_LABEL)){
                layout = R.layout.headline_list_item_medium_with_new_label;
            }
        }
        return layout;
    }

    /**
     * Same choice as getMediumHeadlineLayout, applied to the extra-large layouts.
     */
    private int getExtraLargeLayout() {
        int layout = R.layout.headline_list_item_extra_large;
        if(TMGApplication.getInstance().getABHeadlineType() != null){
            if(TMGApplication.getInstance().getABHeadlineType().equalsIgnoreCase(NEW_HEADLINE)){
                layout = R.layout.headline_list_item_extra_large_new;
            }
            else if(TMGApplication.getInstance().getABHeadlineType().equalsIgnoreCase(NEW_HEADLINE_WITH_LABEL)){
                layout = R.layout.headline_list_item_extra_large_with_new_label;
            }
        }
        return layout;
    }

    /**
     * An ad headline is an ad row at any position, even 0; otherwise position 0 is always extra
     * large. The top stories section then maps reviews and one cartoon kind, other sections map
     * the add-to-my-stories prompt and the other cartoon kind, and the rest are medium. Example in
     * top stories: lead, review, ad, story gives 3, 4, 7, 1. position must be within headlineList.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (headlineList.get(position).isIndexPageAd()) {
            viewType = VIEW_TYPE_INDEX_PAGE_AD;
        } else {
            String topStoriesSectionConfigId = TMGParseConfigurationManager.getInstance().getSectionConfiguration().getTopStoriesSectionId();
            // sectionId must be non-null here; the top stories id is read from the configuration
            // on every call.
            if (sectionId.equals(topStoriesSectionConfigId)) { //topStoriesSection
                viewType = (position == 0) ? VIEW_TYPE_EXTRA_LARGE : headlineList.get(position).isReview() ? VIEW_TYPE_REVIEW : headlineList.get(position).isMattCartoon() ? VIEW_TYPE_CARTOON : VIEW_TYPE_MEDIUM;

            } else {
                viewType = (position == 0) ? VIEW_TYPE_EXTRA_LARGE : headlineList.get(position).isAddToMyStories() ? VIEW_TYPE_ADD_TO_MY_STORIES : headlineList.get(position).isAlexCartoon() ? VIEW_TYPE_CARTOON : VIEW_TYPE_MEDIUM;
            }
        }
        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * Returns the field itself, so changes made through it alter what getItemViewType sees.
     */
    public List<Headline> getHeadlineList() {
        return this.headlineList;
    }

    /**
     * True only when the section id matches and the lists are equal by List.equals, that is the
     * same size with pairwise equal elements in the same order; any null argument or list gives
     * false.
     */
    public boolean isDataLoaded(Section section) {
        return section != null
                && headlineList != null
                && section.getHeadlines() != null
                && sectionId.equals(section.getTmgId())
                && headlineList.equals(section.getHeadlines());
    }

    /**
     * Counting is left to Headline.getNewHeadlines with the shown and incoming lists; a null
     * section or list yields 0.
     */
    public int getNumberOfNewStories(Section section) {
        int result = 0;
        if (section != null && headlineList != null && section.getHeadlines() != null) {
            List<Headline> newHeadlines = Headline.getNewHeadlines(headlineList, section.getHeadlines());
            result = newHeadlines.size();
        }
        return result;
    }

    @Override
    public HomeScreenFont loadFont(int type) {
        switch (type) {
            case VIEW_TYPE_LARGE:
                return HomeScreenFontType.fromString("LARGE").getFont();
            case VIEW_TYPE_MEDIUM:
                return HomeScreenFontType.fromString("MEDIUM").getFont();
            case VIEW_TYPE_EXTRA_LARGE:
                return HomeScreenFontType.fromString("EXTRA_LARGE").getFont();
            default:
                return HomeScreenFontType.fromString("SMALL").getFont();
        }
    }

    @Override
    public void setFont(HomeScreenFont font, ViewHolder holder) {
        if (holder.reviewHeadlineItemView != null) {
            holder.reviewHeadlineItemView.setFont();
        }

        String fontSize = TMGApplication.getInstance().getFontSize();

        if (holder.newLabel != null)
            holder.newLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, font.getNewLabelFont(fontSize, this.getContext()));
        if (holder.abstractLabel != null)
            holder.abstractLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, font.getAbstractLabelFont(fontSize, this.getContext()));
        if (holder.headlineLabel != null)
            holder.headlineLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, font.getHeadlineLabelFont(fontSize, this.getContext()));
        if (holder.sectionLabel != null)
            holder.sectionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, font.getSectionLabelFont(fontSize, this.getContext()));
        if (holder.updatedTime != null)
            holder.updatedTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, font.getTimeLabelFont(fontSize, this.getContext()));
    }

    /**
     * isSlideShow is reset first so a recycled holder does not keep the last headline's flag;
     * slideshow wins over video when both hold, and needs articleTypeIcon, which only the standard
     * layouts provide.
     */
    protected void setArticleTypeIcon(ViewHolder holder, Headline headline) {

        holder.isSlideShow = false;
        if (headline.isSlideshow()) {
            holder.articleTypeIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.tmg_galery_icon));
            holder.isSlideShow = true;
            holder.articleTypeIcon.setVisibility(View.VISIBLE);
        } else if (headline.isVideoStory()) {
            holder.articleTypeIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.tmg_video_icon));
            holder.articleTypeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.articleTypeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Only large, extra-large and medium rows show an abstract; TextUtils.isEmpty treats null and
     * "" alike, so either hides the label.
     */
    protected void setAbstractLabel(int position, String abstractSummary, ViewHolder holder) {

        switch (getItemViewType((position))) {
            case VIEW_TYPE_LARGE:
            case VIEW_TYPE_EXTRA_LARGE:
            case VIEW_TYPE_MEDIUM:
                if (holder.abstractLabel != null) {
                    if (!TextUtils.isEmpty(abstractSummary)) {
                        holder.abstractLabel.setText(abstractSummary);
                        holder.abstractLabel.setVisibility(View.VISIBLE);
                        holder.abstractLabel.setTypeface(TMGApplication.getInstance().getSemiboldFont());
                    } else {
                        holder.abstractLabel.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    protected void setHeadlineLabel(String headline, ViewHolder holder) {
        holder.headlineLabel.setText(headline);
        holder.headlineLabel.setTypeface(TMGApplication.getInstance().getSemiboldFont());
    }

    /**
     * Sets the Time Label
     *
     * @param publishedDate        - published date needed to show on time label
     * @param holder - the validate view holder
     */
    protected void setTimeLabel(long publishedDate, ViewHolder holder) {

        holder.updatedTime.setTypeface(TMGApplication.getInstance().getLightFont());

        //TODO: This code should go to General Util Class in order to use from other place
        Calendar calendar = Calendar.getInstance();

        // toDays truncates, so 23 hours 59 minutes gives 0 days and a relative text, while 24
        // hours or more gives the formatted date; a publish time in the future gives a negative
        // difference and also the relative text.
        final long difference = calendar.getTimeInMillis() - publishedDate;

        int days = (int) TimeUnit.MILLISECONDS.toDays(difference);

        if (days >= 1) {
            holder.updatedTime.setText(UIUtils.getHeadlineFormattedDate(publishedDate));
        } else {
            // Relative text down to seconds with abbreviated units, measured against a second
            // clock read taken here.
            final CharSequence relativeTimeSpanString = DateUtils.getRelativeTimeSpanString(publishedDate, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE);
            holder.updatedTime.setText(relativeTimeSpanString);
        }
    }

    protected void setSectionLabel(String sectionName, ViewHolder holder) {
        holder.sectionLabel.setText(sectionName);
        holder.sectionLabel.setTypeface(TMGApplication.getInstance().getSemiboldFont());
    }

    /**
     * Both branches fetch R.id.image but cast it to different classes, which the lint check flags;
     * the cast is chosen by view type, so the layout must hold the matching class.
     */
    @SuppressLint("CutPasteId")
    protected void setThumbnail(int position, String thumbnailUrl, ViewHolder holder, View view, Headline headline) {
        switch (getItemViewType((position))) {
            case VIEW_TYPE_LARGE:
            case VIEW_TYPE_MEDIUM:
                // Looked up on each bind rather than in initViewHolder; default and error images
                // are the same placeholder.
                holder.thumbnail = (HeadlineThumbnailImageView) view.findViewById(R.id.image);
                holder.thumbnail.setDefaultImageResId(R.drawable.article_view_loading_image_placeholder);
                holder.thumbnail.setErrorImageResId(R.drawable.article_view_loading_image_placeholder);

                // A missing URL hides the thumbnail; read dimming is only applied when a thumbnail
                // is shown.
                if (!TextUtils.isEmpty(thumbnailUrl)) {
                    holder.thumbnail.setVisibility(View.VISIBLE);
                    holder.thumbnail.setImageUrl(thumbnailUrl, ImageCacheManager.getInstance().getImageLoader());
                    if (headline.isRead()){
                        setMarkAsReadImageDesign(holder);
                    } else {
                        removeMarkAsReadImageDesign(holder);
                    }
                } else {
                    holder.thumbnail.setVisibility(View.GONE);
                }
                break;

            case VIEW_TYPE_EXTRA_LARGE:
                holder.squareThumbnail = (SquareHeadlineThumbnailImageView) view.findViewById(R.id.image);
                holder.squareThumbnail.setDefaultImageResId(R.drawable.article_view_loading_image_placeholder);
                holder.squareThumbnail.setErrorImageResId(R.drawable.article_view_loading_image_placeholder);

                if (!TextUtils.isEmpty(thumbnailUrl)) {
                    holder.squareThumbnail.setVisibility(View.VISIBLE);
                    holder.squareThumbnail.setImageUrl(thumbnailUrl, ImageCacheManager.getInstance().getImageLoader());
                } else {
                    holder.squareThumbnail.setVisibility(View.GONE);
                }

                break;
        }

    }

    /**
     * Layouts without a new label skip this.
     */
    private void setMarkAsNewDesign(ViewHolder holder, boolean isNew) {
        if (holder.newLabel != null) {
            if (isNew){
                holder.newLabel.setVisibility(View.VISIBLE);
                holder.newLabel.setText("New");
            } else {
                holder.newLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * abstractLabel is checked because the cartoon layout has none; the other three labels must
     * exist.
     */
    private void setMarkAsReadTextDesign(ViewHolder holder) {
        holder.sectionLabel.setTextColor(getContext().getResources().getColor(R.color.mark_as_read));
        holder.updatedTime.setTextColor(getContext().getResources().getColor(R.color.mark_as_read));
        holder.headlineLabel.setTextColor(getContext().getResources().getColor(R.color.mark_as_read));
        if (holder.abstractLabel != null) holder.abstractLabel.setTextColor(getContext().getResources().getColor(R.color.mark_as_read));
    }

    /**
     * Dims both the thumbnail and the article type icon to half opacity;
     * removeMarkAsReadImageDesign sets them back to full.
     */
    private void setMarkAsReadImageDesign(ViewHolder holder) {
        holder.thumbnail.setAlpha(0.5f);
        holder.articleTypeIcon.setAlpha(0.5f);
    }

    private void removeMarkAsReadTextDesign(ViewHolder holder) {
        holder.sectionLabel.setTextColor(getContext().getResources().getColor(R.color.headline_list_item_section_label));
        holder.updatedTime.setTextColor(getContext().getResources().getColor(R.color.headline_list_item_datetime_text));
        holder.headlineLabel.setTextColor(getContext().getResources().getColor(android.R.color.black));
        if (holder.abstractLabel != null) holder.abstractLabel.setTextColor(getContext().getResources().getColor(R.color.headline_list_item_abstract_text));
    }

    private void removeMarkAsReadImageDesign(ViewHolder holder) {
        holder.thumbnail.setAlpha(1.0f);
        holder.articleTypeIcon.setAlpha(1.0f);
    }

    /**
     * Pauses every cached ad view, whether or not it is shown in a row.
     */
    public void pauseAds() {

        for (AdWrapper adWrapper : adCache.values()) {
            adWrapper.adView.pause();
        }
    }

    public void resumeAds() {

        for (AdWrapper adWrapper : adCache.values()) {
            adWrapper.adView.resume();
        }
    }

    /**
     * After clearing, pause and resume do nothing and updateView finds no wrapper for ad rows
     * until ads are prefetched again.
     */
    public void destroyAds() {

        for (AdWrapper adWrapper : adCache.values()) {
            adWrapper.adView.destroy();
        }

        adCache.clear();
    }

    /**
     * Builds one ad view per slot among ad headlines; a later headline with an already cached slot
     * reuses that ad. Sizes 300x250, 300x50 and 320x50 are offered. In the my-stories section each
     * ad headline must be a UIHeadline, as its own section and id build the ad unit and request;
     * elsewhere the section's name and id are used.
     */
    private void prefetchAds() {

        for (Headline headline : headlineList) {
            if (headline.isIndexPageAd() && adCache.get(headline.getAdMobSlot()) == null) {
                PublisherAdView adView = new PublisherAdView(getContext());

                adView.setAdSizes(new AdSize(300, 250), new AdSize(300, 50), new AdSize(320, 50));

                if (this.sectionId.equals("my_stories_section_id")) {
                    UIHeadline uiHeadline = (UIHeadline) headline;
                    adView.setAdUnitId(AdRequestBuilder.composeAdUnitId(uiHeadline.getSectionName(), uiHeadline.getTmgId()));
                } else {
                    adView.setAdUnitId(AdRequestBuilder.composeAdUnitId(section.getName(), sectionId));
                }

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                // Only my-stories ads get vertical margins from the headline margin dimension.
                if (this.sectionId.equals("my_stories_section_id")) {
                    int margin = getContext().getResources().getDimensionPixelSize(R.dimen.headline_item_horizontal_margin);
                    layoutParams.setMargins(0, margin, 0, margin);
                }

                adView.setLayoutParams(layoutParams);
                adView.setTag(headline);

                AdWrapper adWrapper = new AdWrapper(adView);
                adView.setAdListener(new FetchAdListener(adWrapper));
                // Cached before loadAd so the wrapper the listener updates is the same one
                // updateView later finds.
                adCache.put(headline.getAdMobSlot(), adWrapper);

                if (this.sectionId.equals("my_stories_section_id")) {
                    UIHeadline uiHeadline = (UIHeadline) headline;
                    adView.loadAd(AdRequestBuilder.createMyStoriesIndexPageAdRequest(uiHeadline.getSectionName(), uiHeadline.getTmgId(), uiHeadline.getAdMobSlot(), uiHeadline.getAdPos(), uiHeadline.getChannelName()));
                } else {
                    adView.loadAd(AdRequestBuilder.createIndexPageAdRequest("News", headline.getTmgId(), headline.getAdMobSlot(), headline.getAdPos(), section));
                }

                // The ad view starts hidden. The load callback shows it and the failure callback
                // sets it to GONE.
                adView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fields are filled per layout by initViewHolder, thumbnails by setThumbnail, and articleId on
     * each bind; fields the layout lacks stay null.
     */
    public static class ViewHolder {

        public TextView abstractLabel;
        public String articleId;
        public TextView headlineLabel;
        public TextView sectionLabel;
        public TextView newLabel;
        public SquareHeadlineThumbnailImageView squareThumbnail;
        public HeadlineThumbnailImageView thumbnail;
        public ImageView articleTypeIcon;
        public boolean isSlideShow;
        public TextView updatedTime;
        public ReviewHeadlineItemView reviewHeadlineItemView;
        public AddToMyStoriesHeadlineItemView addToMyStoriesHeadlineItemView;
        public LinearLayout adPlaceholder;
        public LinearLayout cartoon;

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append("ViewHolder");
            sb.append("{abstractLabel=").append(abstractLabel);
            sb.append(", articleId=").append(articleId);
            sb.append(", headlineLabel=").append(headlineLabel);
            sb.append(", sectionLabel=").append(sectionLabel);
            sb.append(", squareThumbnail=").append(squareThumbnail);
            sb.append(", thumbnail=").append(thumbnail);
            sb.append(", articleTypeIcon=").append(articleTypeIcon);
            sb.append(", isSlideShow=").append(isSlideShow);
            sb.append(", updatedTime=").append(updatedTime);
            sb.append(", reviewHeadlineItemView=").append(reviewHeadlineItemView);
            sb.append(", addToMyStoriesHeadlineItemView=").append(addToMyStoriesHeadlineItemView);
            sb.append(", adPlaceholder=").append(adPlaceholder);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * A manual impression is recorded once all three conditions hold: loaded, set by the listener,
     * visibleToUser, set by updateView, and not yet recorded.
     */
    private class AdWrapper {
        private PublisherAdView adView;

        /**
         * Never reset, so each wrapper records at most one manual impression in its lifetime.
         */
        private boolean impressionRecorded = false;
        private boolean loaded = false;
        private boolean visibleToUser = false;

        public AdWrapper(PublisherAdView adView) {
            this.adView = adView;
        }

        /**
         * Called from both updateView and onAdLoaded, so whichever happens second records.
         * Example: a row bound before load sees loaded false; the later onAdLoaded sees
         * visibleToUser true and records.
         */
        public void recordManualImpression() {
            if (!impressionRecorded && visibleToUser && loaded) {
                adView.recordManualImpression();
                impressionRecorded = true;
                log.d("(Ad) Manual Impression recorded for AD on " + this);
            }
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append("AdWrapper");
            sb.append("{adView=").append(adView);
            sb.append(", impressionRecorded=").append(impressionRecorded);
            sb.append(", loaded=").append(loaded);
            sb.append(", visibleToUser=").append(visibleToUser);
            sb.append('}');
            return sb.toString();
        }
    }

    private class FetchAdListener extends AdListener {

        private final AdWrapper adWrapper;

        private FetchAdListener(AdWrapper adWrapper) {
            this.adWrapper = adWrapper;
        }

        @Override
        public void onAdLoaded() {
            log.d("---> Ad Loaded");
            // Shown only after a load completes, since prefetchAds hides the view at start.
            adWrapper.adView.setVisibility(View.VISIBLE);

            adWrapper.loaded = true;
            adWrapper.recordManualImpression();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            log.d("---> Ad Error: " + getErrorReason(errorCode));
            // loaded false blocks an impression; no reload is made here.
            adWrapper.adView.setVisibility(View.GONE);
            adWrapper.loaded = false;
        }

        /**
         * Turns the request error codes into text for the debug log; any code not listed becomes
         * "Unknown error".
         */
        private String getErrorReason(int errorCode) {
            String errorReason = "";
            switch (errorCode) {
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                    errorReason = "Internal error";
                    break;
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    errorReason = "Invalid request";
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    errorReason = "Network Error";
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    errorReason = "No fill";
                    break;
                default:
                    errorReason = "Unknown error";
                    break;
            }
            return errorReason;
        }
    }

}
