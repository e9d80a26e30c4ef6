/*
 * Turns a ContentModel into the sectioned stream list. updateContent clears and rebuilds every
 * row, giving each enabled section a header plus either one carousel row or one row per preview.
 * The row type for a preview is chosen from its card type and article type. The other methods
 * search the current headers by section uid to find carousels, previews and positions for
 * scrolling. freezeCarouselScrollStates copies each carousel's scroll Bundle into a ScrollState,
 * and thawInstanceState hands them back to carousels with matching uids. Thawing therefore only
 * has an effect once updateContent has rebuilt the sections.
 */
package uk.co.tellelio.android.stream.ui;

import android.text.TextUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IHeader;
import eu.davidea.flexibleadapter.items.ISectionable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import timber.log.Timber;

import uk.co.tellelio.android.app.content.model.ContentModel;
import uk.co.tellelio.android.app.content.model.NewsSection;
import uk.co.tellelio.android.app.content.model.PreviewItem;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.app.persistence.PreferencesManager;
import uk.co.tellelio.android.stream.ads.StreamAdGenerator;
import uk.co.tellelio.android.stream.analytics.StreamAnalyticsImpl;
import uk.co.tellelio.android.stream.controller.StreamController;
import uk.co.tellelio.android.stream.ui.model.BespokePreview;
import uk.co.tellelio.android.stream.ui.model.CarouselItemCardPreview;
import uk.co.tellelio.android.stream.ui.model.CarouselItemPreview;
import uk.co.tellelio.android.stream.ui.model.CarouselPreview;
import uk.co.tellelio.android.stream.ui.model.DfpAdvertPreview;
import uk.co.tellelio.android.stream.ui.model.MediumCommentPreview;
import uk.co.tellelio.android.stream.ui.model.MediumLivePreview;
import uk.co.tellelio.android.stream.ui.model.MediumPreview;
import uk.co.tellelio.android.stream.ui.model.MediumVideoPreview;
import uk.co.tellelio.android.stream.ui.model.PreviewListItem;
import uk.co.tellelio.android.stream.ui.model.SmallCommentPreview;
import uk.co.tellelio.android.stream.ui.model.SmallLivePreview;
import uk.co.tellelio.android.stream.ui.model.SmallPreview;
import uk.co.tellelio.android.stream.ui.model.SmallVideoPreview;
import uk.co.tellelio.android.stream.ui.model.StreamListItem;
import uk.co.tellelio.android.stream.ui.model.StreamSectionHeaderItem;

final class StreamListAdapter extends FlexibleAdapter<StreamListItem> {

    private final StreamController      controller;
    private final PreferencesManager    prefs;
    private final StreamAnalyticsImpl   streamAnalytics;
    private final ImageLoader           imageLoader;
    private final StreamAdGenerator     adGenerator;
    /**
     * These two providers are not used here; they are passed on to every non-advert preview row.
     */
    private final Provider<int[]>       stateColourProvider;
    private final Provider<int[][]>     pressStateProvide;


    StreamListAdapter(StreamController controller, StreamAdGenerator generator, ImageLoader imageLoader,
                      StreamAnalyticsImpl streamAnalytics, Provider<int[][]> pressState, Provider<int[]> colourProvider,
                      PreferencesManager prefs) {

        // No initial item list is given; rows are added only by updateContent.
        super(null);

        this.streamAnalytics = streamAnalytics;
        this.controller = controller;
        this.adGenerator = generator;
        this.imageLoader = imageLoader;
        this.pressStateProvide = pressState;
        this.stateColourProvider = colourProvider;
        this.prefs = prefs;
    }

    /**
     * Chooses the row type for a preview. For "medium" and "small" cards, article types 2001, 2002
     * and 2003 select the video, live and comment variants, and any other value falls back to the
     * plain card. For example, card type "medium" with article type 2002 gives MediumLivePreview.
     * Medium and bespoke cards receive the image loader and small ones do not. An advert row gets
     * only the ad generator.
     */
    private StreamListItem convertListItem(PreviewItem preview, StreamSectionHeaderItem header) {

        StreamListItem converted;

        // Checked first because switching on a null String throws NullPointerException. A null
        // card type gives the same SmallPreview as an unrecognised one.
        if (preview.getCardType() == null) {

            converted = new SmallPreview(preview, header, controller.previewClickHandler(), pressStateProvide, stateColourProvider);

        } else {

            String type = preview.getCardType();
            switch (type) {

                case "medium":
                    switch (preview.getArticleType()) {
                        case 2001:
                            converted = new MediumVideoPreview(preview, header, controller.previewClickHandler(), imageLoader, pressStateProvide, stateColourProvider);
                            break;
                        case 2002:
                            converted = new MediumLivePreview(preview, header, controller.previewClickHandler(), imageLoader, pressStateProvide, stateColourProvider);
                            break;
                        case 2003:
                            converted = new MediumCommentPreview(preview, header, controller.previewClickHandler(), imageLoader, pressStateProvide, stateColourProvider);
                            break;
                        default:

                            converted = new MediumPreview(preview, header, controller.previewClickHandler(), imageLoader, pressStateProvide, stateColourProvider);

                    }
                    break;

                case "small":

                    switch (preview.getArticleType()) {

                        case 2001:
                            converted = new SmallVideoPreview(preview, header, controller.previewClickHandler(), pressStateProvide, stateColourProvider);
                            break;
                        case 2002:
                            converted = new SmallLivePreview(preview, header, controller.previewClickHandler(), pressStateProvide, stateColourProvider);
                            break;
                        case 2003:
                            converted = new SmallCommentPreview(preview, header, controller.previewClickHandler(), pressStateProvide, stateColourProvider);
                            break;
                        default:

                            converted = new SmallPreview(preview, header, controller.previewClickHandler(), pressStateProvide, stateColourProvider);
                    }
                    break;

                case "bespoke":
                    converted = new BespokePreview(preview, header, controller.previewClickHandler(), imageLoader, pressStateProvide, stateColourProvider);
                    break;

                case "dfp_ad":
                    converted = new DfpAdvertPreview(preview, header, adGenerator);
                    break;

                default:
                    converted = new SmallPreview(preview, header, controller.previewClickHandler(), pressStateProvide, stateColourProvider);
            }
        }

        return converted;
    }

    /**
     * Returns the first item of the first matching section, but only if that item is a
     * CarouselPreview; otherwise it returns null. A matching header with no items is skipped and
     * the search continues. Returns null when no header matches.
     */
    private CarouselPreview findCarousel(String sectionUid) {

        CarouselPreview carousel = null;

        List<IHeader> headers = getHeaderItems();

        for (IHeader h : headers) {

            // Every header is cast to StreamSectionHeaderItem, which holds because updateContent
            // adds only that header type.
            StreamSectionHeaderItem header = (StreamSectionHeaderItem) h;

            if (!TextUtils.equals(header.sectionUid(), sectionUid)) {
                continue;
            }

            List<ISectionable> items = getSectionItems(header);

            if (items.size() > 0) {

                ISectionable item = items.get(0);

                if (item instanceof CarouselPreview) {
                    carousel = (CarouselPreview) item;
                }

                break;

            }

        }

        return carousel;
    }

    /**
     * Searches only sections whose uid matches, in header order. Returns the first non-advert
     * PreviewListItem whose tmgId equals previewUid, or null when there is none.
     */
    private PreviewListItem findPreview(String previewUid, String sectionUid) {

        List<IHeader> headers = getHeaderItems();

        for (IHeader h : headers) {

            StreamSectionHeaderItem header = (StreamSectionHeaderItem) h;

            Timber.d("Header %s", header.sectionUid());

            if (TextUtils.equals(header.sectionUid(), sectionUid)) {

                List<ISectionable> items = getSectionItems(header);

                for (ISectionable sectionable : items) {

                    if (!(sectionable instanceof PreviewListItem)) {
                        continue;
                    }

                    PreviewListItem item = (PreviewListItem) sectionable;

                    Timber.d("Item %s", item.tmgId());

                    // Ad rows are skipped so an advert can never be returned as the target
                    // preview.
                    if (isAdvert(item)) {
                        continue;
                    }

                    if (TextUtils.equals(item.tmgId(), previewUid)) {
                        return item;
                    }
                }
            }
        }

        return null;
    }

    private boolean isAdvert(StreamListItem item) {
        return item instanceof DfpAdvertPreview;
    }

    /**
     * Writes one entry per carousel section, replacing any earlier Bundle stored under the same
     * uid. Sections without a carousel add nothing, and entries already in the map for other uids
     * are kept.
     */
    void freezeCarouselScrollStates(ScrollState state) {

        List<IHeader> headers = getHeaderItems();

        for (IHeader h : headers) {

            StreamSectionHeaderItem header = (StreamSectionHeaderItem) h;
            List<ISectionable> items = getSectionItems(header);

            if (items.size() > 0 && items.get(0) instanceof CarouselPreview) { //carousel sections will only ever comprise a single list item

                CarouselPreview carousel = ((CarouselPreview) items.get(0));

                state.carouselStates.put(header.sectionUid(), carousel.getScrollState());

            }
        }
    }

    /**
     * Returns the flat adapter position of the matching preview, or -1 when findPreview finds
     * nothing.
     */
    int getPositionOfPreview(String uid, String sectionUid) {

        int pos = -1;

        PreviewListItem target = findPreview(uid, sectionUid);

        if (target != null) {

            pos = getCardinalPositionOf(target);

            Timber.d("Target found: %s. Pos: %d", target.tmgId(), pos);
        }

        return pos;
    }

    /**
     * Returns the position of the section header row itself, not its first item, or -1 when no
     * header has that uid.
     */
    int getPositionOfSection(String sectionUid) {

        int position;

        for (IHeader h : getHeaderItems()) {
            StreamSectionHeaderItem header = (StreamSectionHeaderItem) h;
            if (TextUtils.equals(header.sectionUid(), sectionUid)) {
                position = getCardinalPositionOf(header);
                Timber.d("Section found: %s, pos: %d ****", sectionUid, position);
                return position;
            }
        }

        Timber.d("Section not found ******");
        return -1;
    }

    /**
     * Returns false both for a non-carousel section and for a uid that matches no header.
     */
    boolean isSectionCarousel(String sectionUid) {

        boolean isCarousel = false;

        for (IHeader h : getHeaderItems()) {
            StreamSectionHeaderItem header = (StreamSectionHeaderItem) h;
            if (TextUtils.equals(header.sectionUid(), sectionUid)) {
                isCarousel = header.isCarouselSection();
                return isCarousel;
            }
        }

        Timber.d("Section not found ******");
        return isCarousel;
    }

    /**
     * A section that has no carousel, or an unknown uid, is ignored without error.
     */
    void scrollToCarouselPreview(String sectionUid, String previewUid) {

        CarouselPreview carousel = findCarousel(sectionUid);
        if (carousel != null) {
            carousel.attemptScrollTo(previewUid);
        }
    }

    /**
     * Gives each saved Bundle to the carousel that now holds that section uid. It also passes
     * whether the section's first article has changed, as reported by the content model. Saved
     * uids with no carousel in the rebuilt list are ignored.
     */
    void thawInstanceState(ScrollState state, ContentModel contentModel) {

        for (String sectionUid : state.carouselStates.keySet()) {
            CarouselPreview carousel = findCarousel(sectionUid);
            if (carousel != null) {
                carousel.putScrollState(state.carouselStates.get(sectionUid), contentModel.hasFirstArticleInSectionChanged(sectionUid));
            }
        }
    }

    void updateContent(ContentModel content) {

        clear(); //clear current list content

        List<NewsSection> sections = content.getEnabledSections();
        String uid;
        Map<String, StreamSectionHeaderItem> headers = new HashMap<>(sections.size());
        NewsSection currentSection;

        //build headers
        for (NewsSection section : sections) {
            // Headers are built up front, but carousel sections below create a fresh header
            // instead of using their map entry.
            headers.put(section.uid(), new StreamSectionHeaderItem(section));
        }

        //populate sections from list end first
        for (int s = sections.size() - 1; s >= 0; s--) {

            currentSection = sections.get(s);
            uid = currentSection.uid();
            StreamSectionHeaderItem header = headers.get(uid);

            // Each carousel section becomes exactly one CarouselPreview row at index 0, holding
            // all of the section's non-advert previews as cards, even when that list is empty.
            // freezeCarouselScrollStates and findCarousel rely on this single-row shape.
            if (currentSection.isCarouselSection()) {
                List<CarouselItemPreview> items = new ArrayList<>();

                List<PreviewItem> previews = content.getSectionPreviews(uid);

                for (PreviewItem preview : previews) {
                    if (!preview.isAdvert()) { //not sure why we would get adverts in carousel
                        items.add(new CarouselItemCardPreview(currentSection, preview, controller.previewClickHandler(), imageLoader));
                    }
                }

                StreamSectionHeaderItem carouselHeader = new StreamSectionHeaderItem(currentSection);

                addSection(carouselHeader);
                addItemToSection(new CarouselPreview(carouselHeader, items, uid, controller, streamAnalytics, prefs), carouselHeader, 0);

            } else {

                // Ordinary sections keep their previews in model order, with p as the index inside
                // the section. Adverts stay in, and convertListItem turns "dfp_ad" cards into ad
                // rows.
                addSection(header);

                List<PreviewItem> previews = content.getSectionPreviews(uid);
                int p = 0;

                for (PreviewItem preview : previews) {

                    StreamListItem item = convertListItem(preview, header);
                    addItemToSection(item, header, p);
                    p++;
                }
            }
        }
    }
}
