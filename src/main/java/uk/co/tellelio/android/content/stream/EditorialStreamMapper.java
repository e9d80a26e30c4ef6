/*
 * Turns a content API Stream into a StreamModelData by laying out each section's previews
 * according to the remote-config page map, which interleaves editorial previews with ad slots and
 * sponsored previews. remapStream creates the result from the content meta, opens an ad map on the
 * ad generator, and runs one Mapper over every section the meta knows. It then marks the first and
 * last editorial article and commits the ad map, so every prepAdSlot call falls between beginAdMap
 * and commitAdMap. The sponsored rotation carries on across sections, while ad slot numbering
 * restarts at 1 in each section.
 */
package uk.co.tellelio.android.content.stream;

import android.os.Build;
import android.util.DisplayMetrics;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.content.model.ArticleInfo;
import uk.co.tellelio.android.content.model.ColourScheme;
import uk.co.tellelio.android.content.model.ContentMeta;
import uk.co.tellelio.android.content.model.NewsSection;
import uk.co.tellelio.android.content.model.PreviewItem;
import uk.co.tellelio.android.navstream.ads.StreamAdGenerator;
import uk.co.tellelio.corelib.contentapi.model.Preview;
import uk.co.tellelio.corelib.contentapi.model.Section;
import uk.co.tellelio.corelib.contentapi.model.Stream;

/**
 * Takes editorial stream data from the content API and outputs
 * a more easily managed hierarchical structure.
 */
public final class EditorialStreamMapper {

    private final RemoteConfig remoteConfig;
    private final StreamAdGenerator adGenerator;
    /**
     * Read once from widthPixels at construction and passed to every preview factory call, so a
     * later change to the metrics does not affect this instance.
     */
    private final int deviceWidth;

    /**
     * Package-private; instances are built through EditorialStreamMapper_Factory or other code in
     * this package.
     */
    EditorialStreamMapper(final RemoteConfig remoteConfig,
                          final StreamAdGenerator adGenerator,
                          final DisplayMetrics displayMetrics) {
        this.remoteConfig = remoteConfig;
        this.adGenerator = adGenerator;
        this.deviceWidth = displayMetrics.widthPixels;
    }

    StreamModelData remapStream(final String streamId,
                                final ContentMeta contentMeta,
                                final Stream stream) {
        Crashlytics.log("START stream remap");

        // Built first because its constructor fills the section lookup from contentMeta, which the
        // loop below uses to decide which stream sections to keep.
        final StreamModelData data = new StreamModelData(streamId, contentMeta);

        // This is from config
        final List<String> pageMap = remoteConfig.streamSectionLayout();

        // An empty layout would give assembleSection no segment that takes a preview, so it is
        // rejected before any ad map is opened.
        if (pageMap.size() < 1) {
            throw new IllegalStateException("Page map is empty!");
        }

        // These are from content Stream
        final List<Section> strSections = stream.getSections();
        final List<Preview> spons = stream.getSponsoredContent();

        // Must precede the first prepAdSlot call in assembleSection; commitAdMap runs only after
        // all sections are laid out.
        adGenerator.beginAdMap();

        // A single Mapper for the whole stream keeps sponsoredCount running across sections.
        // hasSponsoredContent is true only when the stream has at least one sponsored preview,
        // which also keeps the modulo in getNextSponsored from dividing by zero.
        final Mapper mapper = new Mapper(!spons.isEmpty());

        for (final Section section : strSections) {
            final String sectionUid = section.getUid();
            final List<Preview> srcPreviews = section.getPreviews();

            // Sections whose uid is not in the content meta are left out.
            final NewsSection newsSection = data.getSection(sectionUid);
            if (newsSection != null) {
                // Copies the page id from the API section onto the NewsSection taken from the
                // content meta.
                newsSection.patchPageId(section.getPageId());

                mapper.assembleSection(newsSection, srcPreviews, spons, pageMap, data);
            }
        }

        // Mark begin / end endpoints
        data.setPositionEndpoints();

        adGenerator.commitAdMap();

        Crashlytics.log("END stream remap");

        return data;
    }

    // One mapper per remap; tracks ad slot and sponsored content positions.
    private final class Mapper {
        /**
         * Number of sponsored slots filled so far in this remap; getNextSponsored turns it into a
         * list index.
         */
        int sponsoredCount = 0;
        /**
         * 1-based ad slot number within the current section; newSection resets it for each
         * section.
         */
        int adSectionPos = 1;
        final boolean hasSponsoredContent;

        /**
         * Holds the per-remap counters, so remapStream creates a new Mapper for each call.
         */
        Mapper(final boolean hasSponsoredContent) {
            this.hasSponsoredContent = hasSponsoredContent;
        }

        private void newSection() {
            adSectionPos = 1;
        }

        // Repeats the page map layout until the section runs out of previews.
        private void assembleSection(final NewsSection newsSection,
                                     final List<Preview> sourcePreviews,
                                     final List<Preview> sponsoredContent,
                                     final List<String> pageMap,
                                     final StreamModelData data) {
            // Polling the copy leaves the stream's own list untouched; poll returns null once it
            // is empty, and that null is what ends the section.
            final Queue<Preview> queue = new ArrayDeque<>(sourcePreviews);

            newSection();

            // Ad and sponsored slots that are filled take no preview, so the section ends only
            // when an article slot or a fallback polls null. Example: with layout [article,
            // banneradvert, article], ads enabled and 5 previews, the order is p1, ad 1, p2, p3,
            // ad 2, p4, p5, ad 3, and then the empty poll returns.
            while (true) {
                for (final String segment : pageMap) {
                    // Any segment name other than these two is laid out as a plain article.
                    switch (segment) {
                        case "banneradvert":
                            if (!insertAdOrArticle(newsSection, queue, data)) return;
                            break;
                        case "sponsoredarticle":
                            if (!insertSponsoredOrArticle(newsSection, sponsoredContent, queue, data)) return;
                            break;
                        case "article":
                        default:
                            if (!insertArticlePreview(newsSection, queue.poll(), data)) return;
                            break;
                    }
                }
            }
        }

        private boolean insertSponsoredOrArticle(final NewsSection newsSection,
                                                 final List<Preview> sponsoredSource,
                                                 final Queue<Preview> sourceQueue,
                                                 final StreamModelData data) {

            // The sponsored switch is looked up by the section's display name, while the ad check
            // uses the uid.
            if (hasSponsoredContent
                    && remoteConfig.streamSectionHasSponsored(newsSection.displayName())) {
                final Preview next = getNextSponsored(sponsoredSource);
                // The returned index into the data's sponsored list is stored on the view as the
                // position getSponsoredArticleInfo expects.
                final int sponsIndex = data.addSponsoredArticle(
                        ArticleInfo.Companion.fromEditorialStreamSingle(next, newsSection));

                // Sponsored slots always use the non-premium colours.
                final ColourScheme scheme = data.getArticleColours(newsSection.uid(), false);

                final PreviewItem view = PreviewItem.Companion.createSponsoredPreview(
                        next, newsSection, scheme, deviceWidth);
                view.setSponsoredPosition(sponsIndex);

                data.addPreviewItem(view);

                // Returns true without polling, so the section's own previews all remain for later
                // slots.
                return true;
            } else {
                // No sponsored content for this section, insert the next article instead.
                return insertArticlePreview(newsSection, sourceQueue.poll(), data);
            }
        }

        private boolean insertAdOrArticle(final NewsSection newsSection,
                                          final Queue<Preview> sourceQueue,
                                          final StreamModelData data) {
            // Ads need SDK 19+ and must be enabled for the section
            if (areAdsSupportedOnDeviceOs()
                    && remoteConfig.streamSectionHasAds(newsSection.uid())) {

                final PreviewItem view = PreviewItem.Companion.createAd(newsSection);
                // For an ad item, the sponsored position holds the ad slot number within this
                // section, the same number passed to prepAdSlot.
                view.setSponsoredPosition(adSectionPos);
                data.addPreviewItem(view);
                // Mark slot for publishing ad only in sections which will have ads.
                adGenerator.prepAdSlot(newsSection.uid(), adSectionPos++);

                return true;
            } else {
                return insertArticlePreview(newsSection, sourceQueue.poll(), data);
            }
        }

        /**
         * Cycles through the sponsored content.
         */
        private Preview getNextSponsored(final List<Preview> sponsoredContent) {
            // Rotates through the list. Example: with 2 sponsored previews, successive calls use
            // indexes 0, 1, 0, 1.
            final int idx = sponsoredCount++ % sponsoredContent.size();
            return sponsoredContent.get(idx);
        }

        /**
         * Returns false only for a null preview, which is how the poll that finds an empty queue
         * ends the section.
         */
        private boolean insertArticlePreview(final NewsSection newsSection,
                                             final Preview preview,
                                             final StreamModelData data) {
            // Returns false once the section has no previews left.
            if (preview != null) {
                // Editorial previews get premium or standard colours depending on the preview's
                // flag.
                final ColourScheme scheme = data.getArticleColours(newsSection.uid(), preview.isPremium());

                final PreviewItem view;
                if (preview.isSponsored()) {
                    view = PreviewItem.Companion.createSponsoredPreview(preview, newsSection, scheme, deviceWidth);
                } else {
                    view = PreviewItem.Companion.createEditorialPreview(preview, newsSection, scheme, deviceWidth);
                }
                data.addPreviewItem(view);

                // Add preview to auxiliary structures

                // Sponsored previews are tracked separately from editorial articles
                if (preview.isSponsored()) {
                    // Sponsored previews found in the section's own list join the sponsored list,
                    // take a sponsored position and get no stream position.
                    final int position = data.addSponsoredArticle(ArticleInfo.Companion.fromEditorialStreamSingle(preview, newsSection));
                    view.setSponsoredPosition(position);
                } else {
                    // Editorial previews get their index in the articles list, the same list
                    // setPositionEndpoints marks.
                    final int position = data.addArticleInfo(ArticleInfo.Companion.fromEditorialStream(preview, newsSection));
                    view.setStreamPosition(position);
                }

                return true;
            }

            return false;
        }

        private boolean areAdsSupportedOnDeviceOs() {
            // SDK_INT above 18 means API level 19 or higher.
            return Build.VERSION.SDK_INT > 18;
        }
    }
}
