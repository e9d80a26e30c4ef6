package uk.co.tellelio.android.baobab.deserializers;

import android.content.Context;

import com.android.volley.Cache;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.model.Section;
import uk.co.tellelio.android.model.SubSection;
import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.model.headlines.HeadlineType;
import uk.co.tellelio.android.model.headlines.UIHeadline;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.request.NitroRequestQueueManager;
import uk.co.tellelio.android.parse.TMGParseConfigurationManager;
import uk.co.tellelio.android.services.MarkArticleAsReadHelper;
import uk.co.tellelio.android.util.TMGLog;

/**
 * Gson deserializer to transform a JSON element for a section into a {@link Section} object.
 */
public class SectionDeserializer implements JsonDeserializer<Section> {

    private static final TMGLog logger = TMGLog.getLogger(SectionDeserializer.class);

    // Expected date format for cartoon headline
    private static final String CARTOON_HEADLINE_DATE_FORMAT = "MMMM dd yyyy";

    // Expected id for custom "Review Headline"
    private static final String REVIEW_HEADLINE_ID = "review_headline_id";

    // Expected id for custom "Add to my stories Headline"
    private static final String ADD_TO_MY_STORIES_HEADLINE_ID = "add_to_my_stories_headline_id";

    /**
     * These are zero-based counts of headline-type rows only. The ad goes after that row: 2, 10
     * and 18 mean after the 3rd, 11th and 19th real headline.
     */
    private static final int FIRST_INDEX_PAGE_AD_POSITION = 2;
    private static final int SECOND_INDEX_PAGE_AD_POSITION = 10;
    private static final int THIRD_INDEX_PAGE_AD_POSITION = 18;

    @Override
    public Section deserialize(JsonElement json, Type typeOfT,
                               JsonDeserializationContext context) throws JsonParseException {
        // The JSON element must be an object, because Gson's getAsJsonObject throws
        // IllegalStateException for anything else.
        Section section = new Section();

        JsonObject jsonObject= json.getAsJsonObject();

        // Pull out the colour
        JsonElement jsonColor = jsonObject.get("color");

        // Only an absent key is skipped; an explicit JSON null still reaches getAsString, which
        // Gson rejects.
        if (jsonColor != null) {
            String color = jsonColor.getAsString();
            section.setColor(color);
        }

        JsonElement jsonName = jsonObject.get("sectionName");

        if (jsonName != null) {
            String name = jsonName.getAsString();
            section.setName(name);
        }

        JsonElement jsonSectionId = jsonObject.get("tmgId");

        if (jsonSectionId != null) {
            String id = jsonSectionId.getAsString();
            section.setTmgId(id);
        }

        JsonElement jsonSubSections = jsonObject.get("subSections");

        if (jsonSubSections != null) {
            List<SubSection> subSections = context.deserialize(jsonSubSections, new TypeToken<List<SubSection>>(){}.getType());
            section.setSubSections(subSections);
        }

        JsonElement jsonChannelName = jsonObject.get("channelName");

        if (jsonChannelName != null) {
            String channelName = jsonChannelName.getAsString();
            section.setChannelName(channelName);
        }

        JsonElement jsonHeadlines = jsonObject.get("contentMappingList");

        if (jsonHeadlines != null) {
            List<Headline> headlines;
            // Relies on tmgId having been read above. The my-stories section keeps its rows as
            // UIHeadline and gets no ads or special rows.
            if (section.getTmgId().equals("my_stories_section_id")) {
                List<UIHeadline> uiHeadlines = context.deserialize(jsonHeadlines, new TypeToken<List<UIHeadline>>(){}.getType());
                if (uiHeadlines != null) {
                    prepareHeadlines(uiHeadlines);
                }
                section.setHeadlines(uiHeadlines);
            } else {

                headlines = context.deserialize(jsonHeadlines,
                        new TypeToken<List<Headline>>() {}.getType());

                // A null or empty list is stored unchanged, with no ads, review or
                // add-to-my-stories rows.
                if (headlines != null && !headlines.isEmpty()) {
                    // This must run before insertBannerAds, because ad lookup skips rows whose
                    // type is not a headline. Running it afterwards would also reset the ad rows'
                    // type.
                    prepareHeadlines(headlines);

                    // Should we insert banner ads?
                    if (TMGParseConfigurationManager.getInstance().getAdsConfiguration().isFractionalAdsActive()) {
                        // The list is changed in place, and the same instance is returned.
                        headlines = insertBannerAds(headlines);
                    }

                    // if section is editors-choice (top stories) we have now a special headline, review
                    String sectionId = section.getTmgId();
                    String editorsChoiceSectionId = TMGParseConfigurationManager.getInstance().getSectionConfiguration().getTopStoriesSectionId();
                    // The top stories section can get only the cartoon and review rows, and other
                    // sections can get only the add-to-my-stories row, never both.
                    if (sectionId.equals(editorsChoiceSectionId)) {
                        if (NitroManager.getInstance().showMattCartoonHeadline()) {
                            headlines = insertMattCartoonHeadline(headlines);
                        }
                        if (NitroManager.getInstance().showAlexCartoonHeadline()) {
                            headlines = insertAlexCartoonHeadline(headlines);
                        }
                        if (TMGApplication.getInstance().showReviewHeadline()) {
                            headlines = insertReviewHeadline(headlines);
                        }
                    } else {
                        if (TMGApplication.getInstance().shouldShowAddToMyStoriesHeadline(sectionId)) {
                            insertAddToMyStoriesHeadline(section.getName(), headlines);
                        }
                    }
                }
                section.setHeadlines(headlines);
            }
        }

        return section;
    }

    /**
     * Insert a special headline for Matt cartoon into current list of headlines
     *
     * @param headlineList the current list of headlines
     *
     * @return the new list of headlines
     */
    private List<Headline> insertMattCartoonHeadline(List<Headline> headlineList) {
        Context context = NitroManager.getInstance().getContext();
        // We display this cartoon as a headline

        Headline headline = new Headline("matt_cartoon_article_id");

        // Set the Headline type
        headline.setType(HeadlineType.MATT_CARTOON);

        // Set cartoon date
        long cartoonDate = NitroManager.getInstance().getLatestMattCartoonDate();
        headline.setPublishDate(cartoonDate);

        // Set section name
        headline.setSectionName(context.getString(R.string.matt_cartoon_headline_section_name));

        // Get formatted date
        String formattedDate = getCartoonFormattedDate(cartoonDate);

        // Set summary
        String summary = context.getString(R.string.matt_cartoon_headline_summary, formattedDate);
        headline.setSummaryHeadline(summary);

        // Insert the Matt cartoon headline in position = 8, if there is still not enough headlines, append it at the end
        if (headlineList.size() > 8) {
            headlineList.add(8, headline);
        } else {
            headlineList.add(headline);
        }

        // Mark as read if possible
        markReadArticleHeadline(headline);

        logger.d("Matt cartoon headline item added");

        return headlineList;
    }

    /**
     * Insert a special headline for Alex cartoon into current list of headlines
     *
     * @param headlineList the current list of headlines
     *
     * @return the new list of headlines
     */
    private List<Headline> insertAlexCartoonHeadline(List<Headline> headlineList) {
        Context context = NitroManager.getInstance().getContext();
        // We display this cartoon as a headline

        Headline headline = new Headline("alex_cartoon_article_id");

        // Set the Headline type
        headline.setType(HeadlineType.ALEX_CARTOON);

        // Set cartoon date
        long cartoonDate = NitroManager.getInstance().getLatestAlexCartoonDate();
        headline.setPublishDate(cartoonDate);

        // Set section name
        headline.setSectionName(context.getString(R.string.alex_cartoon_headline_section_name));

        // Get formatted date
        String formattedDate = getCartoonFormattedDate(cartoonDate);

        // Set summary
        String summary = context.getString(R.string.alex_cartoon_headline_summary, formattedDate);
        headline.setSummaryHeadline(summary);

        // Insert the Alex cartoon headline in position = 8, if there is still not enough headlines, append it at the end
        if (headlineList.size() > 8) {
            headlineList.add(8, headline);
        } else {
            headlineList.add(headline);
        }

        // Mark as read if possible
        markReadArticleHeadline(headline);

        logger.d("Alex cartoon headline item added");

        return headlineList;
    }


    private String getCartoonFormattedDate(long cartoonDate) {
        // A new formatter is built on each call, since SimpleDateFormat is not thread-safe. It
        // gives the full month name, a two-digit day and a four-digit year, in the default locale
        // and time zone.
        SimpleDateFormat dateFormatter = new SimpleDateFormat(CARTOON_HEADLINE_DATE_FORMAT);
        return dateFormatter.format(cartoonDate);
    }

    private List<Headline> insertReviewHeadline(List<Headline> headlineList) {

        // Create review item
        Headline headline = new Headline();
        headline.setTmgId(REVIEW_HEADLINE_ID);
        headline.setType(HeadlineType.REVIEW_HEADLINE);

        // Insert the review headline in position = 6, if there is still not enough headlines, append it at the end
        if (headlineList.size() > 6) {
            // Index 6 counts any banner ad rows already inserted above.
            headlineList.add(6, headline);
        } else {
            headlineList.add(headline);
        }

        logger.d("Review headline item added");

        return headlineList;
    }

    /**
     * Insert 3 fractional banner ads in between headlines
     */
    private List<Headline> insertBannerAds(List<Headline> headlineList) {

        // All three anchors are looked up before any ad is inserted, so each position refers to
        // the list without ads. A short list yields null anchors.
        Headline fractionalHeadline1 = getHeadlineForAd(FIRST_INDEX_PAGE_AD_POSITION, headlineList);
        Headline fractionalHeadline2 = getHeadlineForAd(SECOND_INDEX_PAGE_AD_POSITION, headlineList);
        Headline fractionalHeadline3 = getHeadlineForAd(THIRD_INDEX_PAGE_AD_POSITION, headlineList);

        // Fractional ad position at the top
        insertAd(fractionalHeadline1, headlineList, "top", 1);

        // Fractional ad position in the middle of the article list
        insertAd(fractionalHeadline2, headlineList, "mid", 2);

        // Fractional ad position at the bottom
        insertAd(fractionalHeadline3, headlineList, "bot", 3);

        return headlineList;
    }

    /**
     * Get headline for current ad position.
     *
     * @param position     In headline list
     * @param headlineList Headline list
     * @return The headline.
     */
    private Headline getHeadlineForAd(int position, List<Headline> headlineList) {

        Headline headline = null;

        // The size check uses the whole list, but the counter only advances on headline-type rows.
        // So null is returned unless at least position+1 real headlines exist.
        if (headlineList.size() >= position) {
            int counter = -1;
            for (Headline h : headlineList) {
                // Jump other type
                if (!h.isHeadline()) continue;

                counter++;

                if (counter == position) {
                    headline = h;
                    break;
                }
            }
        }
        return headline;
    }

    /**
     * Insert ad position
     *
     * @param headline     Headline where ad is inserted
     * @param headlineList Headline list
     * @param adMobZone    AdMob slot of the ad
     * @param adPos        Position of ad
     */
    private void insertAd(Headline headline, List<Headline> headlineList, String adMobZone, int adPos) {
        // A null anchor means the list was too short, and that ad is simply skipped.
        if (headline != null) {
            // Create new headline
            Headline adHeadline = new Headline(headline.getTmgId());
            adHeadline.setSectionName(headline.getSectionName());

            // Set headline type and other custom info
            adHeadline.setType(HeadlineType.INDEX_PAGE_AD);
            adHeadline.setAdMobSlot(adMobZone);
            adHeadline.setAdPos(adPos);

            // Insert at the index after its neighbour.
            int position = headlineList.indexOf(headline) + 1;

            headlineList.add(position, adHeadline);
        }
    }

    /**
     * Read state is taken from the cache first; then every row is forced to the HEADLINE type and
     * its tag is generated.
     */
    private void prepareHeadlines(List<? extends Headline> headlineList) {

        // Mark as read, if possible
        markReadArticleHeadlines(headlineList);


        for (Headline h : headlineList) {
            // Set the Headline type
            h.setType(HeadlineType.HEADLINE);

            // Generate the tag
            h.setTag();
        }
    }

    private void insertAddToMyStoriesHeadline(String sectionName, List<Headline> headlineList) {

        Headline addToMyStoriesHeadline = new Headline();
        addToMyStoriesHeadline.setTmgId(ADD_TO_MY_STORIES_HEADLINE_ID);
        addToMyStoriesHeadline.setType(HeadlineType.ADD_TO_MY_STORIES);
        addToMyStoriesHeadline.setSectionName(sectionName);

        // Insert the add to my stories headline in position = 5, if there is still not enough headlines, append it at the end
        if (headlineList.size() > 5) {
            // Index 5 counts any banner ad rows already inserted.
            headlineList.add(5, addToMyStoriesHeadline);
        } else {
            headlineList.add(addToMyStoriesHeadline);
        }
    }

    private void markReadArticleHeadlines(List<? extends Headline> headlines) {
        for (Headline headline : headlines) {
            markReadArticleHeadline(headline);
        }
    }

    /**
     * The read flag changes only when the article is in the request cache. Otherwise it keeps
     * whatever value it was deserialized with.
     */
    private void markReadArticleHeadline(Headline headline) {
        // Get the url
        String articleURI = NitroManager.getInstance().getProfile().getArticleURI(headline.getTmgId());
        // Get the cache implementation
        Cache cache = NitroRequestQueueManager.getRequestQueue().getCache();
        // Get the cached entry
        Cache.Entry cacheEntry = cache.get(articleURI);

        if (cacheEntry != null) {
            boolean isRead = MarkArticleAsReadHelper.isArticleRead(cacheEntry);
            headline.setRead(isRead);
        }
    }
}
