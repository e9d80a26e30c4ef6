/*
 * Builds a ContentModelUpdater from a Stream by laying out each section's previews along a
 * remotely configured page map of slot names, interleaving sponsored previews and banner ad slots
 * with articles. remapStream wraps the whole pass in adGenerator.beginAdMap and commitAdMap, and
 * creates a fresh Mapper for each call. That Mapper's counters carry state through one stream: the
 * ad position restarts in every section, while the sponsored rotation carries on across sections.
 */
package uk.co.tellelio.android.app.content;

import android.os.Build;
import android.util.DisplayMetrics;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.content.model.ArticleInfo;
import uk.co.tellelio.android.app.content.model.ColourScheme;
import uk.co.tellelio.android.app.content.model.ContentMeta;
import uk.co.tellelio.android.app.content.model.ContentModelUpdater;
import uk.co.tellelio.android.app.content.model.NewsSection;
import uk.co.tellelio.android.app.content.model.PreviewItem;
import uk.co.tellelio.android.stream.ads.StreamAdGenerator;
import uk.co.tellelio.corelib.contentapi.model.Preview;
import uk.co.tellelio.corelib.contentapi.model.Section;
import uk.co.tellelio.corelib.contentapi.model.Stream;

public final class StreamMapperImpl implements StreamMapper {

	/**
	 * Ad positions in each section start at 1, the slot just after the heading.
	 */
	private static final int FIRST_AFTER_HEADING_POS = 1;

	private final RemoteConfig remoteConfig;
	private final StreamAdGenerator adGenerator;
	/**
	 * Read once at construction and passed to every article and sponsored item built.
	 */
	private final int deviceWidth;

	StreamMapperImpl(RemoteConfig remoteConfig, StreamAdGenerator adGenerator, DisplayMetrics metrics) {
		this.remoteConfig = remoteConfig;
		this.adGenerator = adGenerator;
		this.deviceWidth = metrics.widthPixels;
	}

    @Override
    public ContentModelUpdater remapStream(final ContentMeta meta, final Stream stream) {

		final ContentModelUpdater modelUpdater = new ContentModelUpdater(meta);

		List<String> pageMap = remoteConfig.streamSectionLayout();

		// An empty page map would leave the while (true) loop in assembleSection with no insert
		// that can fail, so it would never end.
		if (pageMap.size() < 1) {
			throw new IllegalStateException("Page map is empty!");
		}

		List<Section> sections = stream.getSections();
		List<Preview> sponsoredContent = stream.getSponsoredContent();

		adGenerator.beginAdMap();

		// The flag also guards getNextSponsored against taking a modulo by a zero-size list.
		final Mapper mapper = new Mapper(!sponsoredContent.isEmpty());

		for (Section section : sections) {

			NewsSection newsSection = modelUpdater.getSection(section.getUid());
			newsSection.patchPageId(section.getPageId());

			mapper.assembleSection(newsSection, section.getPreviews(), sponsoredContent, pageMap, modelUpdater);
		}

		// Called only after every section has added its items.
		modelUpdater.setPositionEndpoints();

		// Commits the ad slots prepared by prepAdSlot during this pass.
		adGenerator.commitAdMap();

		return modelUpdater;
	}

	/**
	 * Nothing to clear, because all layout state lives in the Mapper made for each call.
	 */
	@Override
	public void reset() {
		//no op
	}

	private final class Mapper {

		final boolean hasSponsoredContent;

		int adSectionPos = FIRST_AFTER_HEADING_POS;
		/**
		 * Not reset by newSection, so the sponsored rotation continues from one section to the
		 * next.
		 */
		int sponsoredCount = 0;

		Mapper(boolean hasSponsoredContent) {
			this.hasSponsoredContent = hasSponsoredContent;
		}

		private boolean areAdsSupportedOnDeviceOs() {
			// Ads are shown only above API level JELLY_BEAN_MR2.
			return Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2;
		}

		/**
		 * Repeatedly walks the page map, filling the section until an insert fails.
		 */
		private void assembleSection(NewsSection newsSection,
									 List<Preview> previews,
									 List<Preview> sponsoredContent,
									 List<String> pageMap,
									 ContentModelUpdater modelUpdater) {

			// Polling this copy consumes previews without changing the stream's own list.
			Queue<Preview> previewQueue = new ArrayDeque<>(previews);

			newSection();

			// Exits only when an insert finds the queue empty. Example: map [article,
			// banneradvert, article] with 3 previews and ads on gives p1, ad 1, p2, p3, ad 2, then
			// an empty poll ends the section.
			while (true) {
				for (String section : pageMap) {

					switch (section) {
						case "sponsoredarticle":

							if (!insertSponsoredOrArticle(newsSection, sponsoredContent, previewQueue, modelUpdater)) {
								return;
							}
							break;
						case "banneradvert":

							if (!insertAdOrArticle(newsSection, previewQueue, modelUpdater)) {
								return;
							}
							break;
						case "article":
						default:

							if (!insertArticlePreview(newsSection, previewQueue.poll(), modelUpdater)) {
								return;
							}
							break;
					}
				}
			}
		}

		private Preview getNextSponsored(List<Preview> sponsoredContent) {
			// Cycles through the list: with 2 sponsored previews, counts 0, 1, 2 pick indices 0,
			// 1, 0.
			return sponsoredContent.get(sponsoredCount++ % sponsoredContent.size());
		}

		private boolean insertAdOrArticle(NewsSection newsSection,
										  Queue<Preview> previewQueue,
										  ContentModelUpdater modelUpdater) {

			// When ads are off for the OS or for this section, the slot takes the next queued
			// article instead.
			if (areAdsSupportedOnDeviceOs() && remoteConfig.streamSectionHasAds(newsSection.uid())) {

				PreviewItem item = PreviewItem.createAd(newsSection);

				Crashlytics.log("insertAdOrArticle - sponsoredPos == " + adSectionPos);
				item.setSponsoredPosition(adSectionPos);
				modelUpdater.addPreviewItem(item);
				// The post-increment gives the next ad in this section the following position.
				adGenerator.prepAdSlot(newsSection.uid(), adSectionPos++);

			} else {
				return insertArticlePreview(newsSection, previewQueue.poll(), modelUpdater);
			}

			return true;
		}

		private boolean insertArticlePreview(NewsSection newsSection, Preview thePreview,
											 ContentModelUpdater modelUpdater) {

			// A null preview means the queue is exhausted; returning false ends the section.
			if (thePreview != null) {

				ColourScheme secColours = modelUpdater.getArticleColours(newsSection.uid(), thePreview.isPremium());

				PreviewItem item = thePreview.isSponsored() ?
						PreviewItem.createSponsored(thePreview, deviceWidth, newsSection, secColours) :
						PreviewItem.createArticle(thePreview, deviceWidth, newsSection, secColours);

				modelUpdater.addPreviewItem(item);

				if (thePreview.isSponsored()) {

					// Sponsored items are numbered by the updater's sponsored list, while ordinary
					// articles get a stream position.
					int sponsoredPos = modelUpdater.addSponsoredArticle(ArticleInfo.fromStreamSingle(thePreview, newsSection));

					Crashlytics.log("insertArticlePreview - sponsoredPos == " + sponsoredPos);
					item.setSponsoredPosition(sponsoredPos);

				} else {
					int position = modelUpdater.addArticleInfo(ArticleInfo.fromStream(thePreview, newsSection));
					item.setStreamPosition(position);
				}

				return true;
			}

			return false;
		}

		private boolean insertSponsoredOrArticle(NewsSection newsSection,
												 List<Preview> sponsoredContent,
												 Queue<Preview> previewQueue,
												 ContentModelUpdater modelUpdater) {

			// With sponsored content present, the slot adds the next sponsored preview in rotation
			// and takes no preview from the queue.
			if (hasSponsoredContent) {
				// This never reaches the end of the queue, so the section can end only through
				// another slot type.
				return insertArticlePreview(newsSection, getNextSponsored(sponsoredContent), modelUpdater);

			} else {
				return insertArticlePreview(newsSection, previewQueue.poll(), modelUpdater);
			}
		}

		/**
		 * Resets the ad position counter for each {@link Section} in the {@link Stream}.
		 */
		private void newSection() {
			// Called once at the start of each section's assembly.
			adSectionPos = FIRST_AFTER_HEADING_POS;
		}
	}

}
