/*
 * Models one menu section as read with Gson, carrying its headlines and subsections. The two
 * fromCache methods rebuild a new Section from a JSON response held in the shared Volley request
 * cache. One finds it by a URI derived from tmgId and the ordering flag, the other by an explicit
 * key, and neither changes this instance's fields. getFilteredArticlesData turns the headline list
 * into the list a pager shows and remaps a selected index onto that shorter list.
 */
package uk.co.tellelio.android.model;

import com.android.volley.Cache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.request.NitroRequest;
import uk.co.tellelio.android.nitro.request.NitroRequestQueueManager;

/**
 * Section class, represents main objects in main menu
 * Each section has headlines and subsections
 * <p/>
 */
public class Section implements Serializable {

    private static final long serialVersionUID = 1884883988911170164L;

    private String tmgId;
    private String color;
    private String channelName;

    /**
     * The JSON key contentMappingList fills this list, and it is the list that
     * getFilteredArticlesData filters.
     */
    @SerializedName("contentMappingList")
    private List<Headline> headlines;

    @SerializedName("sectionName")
    private String name;
    private List<SubSection> subSections;

    public void setColor(String color) {
        this.color = color;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTmgId() {
        return tmgId;
    }

    public void setTmgId(String tmgId) {
        this.tmgId = tmgId;
    }

    public void setHeadlines(List<? extends Headline> headlines) {
        // The unchecked cast stores the caller's list as given, so later changes the caller makes
        // to it show through here.
        this.headlines = (List<Headline>) headlines;
    }

    public void setSubSections(List<SubSection> subSections) {
        this.subSections = subSections;
    }

    public String getColor() {
        return color;
    }

    public List<Headline> getHeadlines() {
        return headlines;
    }

    public String getName() {
        return name;
    }

    public List<SubSection> getSubSections() {
        return subSections;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares every non-static field by reflection, including the headline and subsection
        // lists, so two sections are equal only when their contents match too.
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        // Passing false leaves transient fields out, so the hash is built from the same fields
        // that equals compares and the two stay consistent.
        return HashCodeBuilder.reflectionHashCode(this, false);
    }

    @Override
    public String toString() {
        return "Section [tmgId=" + tmgId + ", name=" + name + "]";
    }

    /**
     * Method to return a section from cache based on the editorial order flag provided.
     */
    public Section fromCache(boolean isEditorialOrder) {
        // The profile chooses the URI for this tmgId and ordering, and the lookup only finds an
        // entry if a response was cached under exactly that key.
        String sectionURI = NitroManager.getInstance().getProfile()
                .getSectionURI(this.tmgId, isEditorialOrder);
        return fromCache(sectionURI);
    }

    /**
     * Method to return a section from cache based on the key
     */
    public Section fromCache(String fromURI) {
        // Reads only the cache and makes no network call; a missing entry leaves section null, so
        // the method returns null.
        Cache.Entry cachedSectionEntry = NitroRequestQueueManager.getRequestQueue().getCache().get(fromURI);
        Section section = null;
        if (cachedSectionEntry != null) {
            // The charset is taken from the Content-Type header stored with the cached response.
            String charset = HttpHeaderParser.parseCharset(cachedSectionEntry.responseHeaders);
            String stringResponse;
            try {
                stringResponse = new String(cachedSectionEntry.data, charset);
            } catch (UnsupportedEncodingException e) {
                // If that charset name is unsupported, the bytes are decoded with the platform
                // default charset instead.
                stringResponse = new String(cachedSectionEntry.data);
            }
            // The result is a separate Section parsed from JSON, not this instance.
            section = NitroRequest.getGson().fromJson(stringResponse, Section.class);
        }
        return section;
    }

    /**
     * Method to return a tuple (Object[]) containing an ArrayList<Headline> and the selected position.
     * Headlines that are not displayed in the pager are removed from the list and the selected
     * position is shifted accordingly.
     */
    public Object[] getFilteredArticlesData(int selectedPosition) {
        ArrayList<Headline> filteredHeadlinesList = new ArrayList<>();
        // Counts the hidden headlines at or before the selected index, which is how far the index
        // has to move left.
        int numberOfSlideshowsBeforeSelectedPosition = 0;
        for (int i = 0; i < this.headlines.size(); i++) {
            if (this.headlines.get(i).shouldBeDisplayedInPager()) {
                filteredHeadlinesList.add(this.headlines.get(i));
            } else {
                // An index equal to selectedPosition also counts, so a hidden selected item maps
                // to the visible item just before it.
                if (selectedPosition >= i) {
                    numberOfSlideshowsBeforeSelectedPosition++;
                }
            }
        }

        // Example: headlines A, hidden X, B, hidden Y, C with selectedPosition 4 give a count of
        // 2, a list of A, B, C and a position of 2, still C. If every headline up to and including
        // the selected one is hidden, the result is -1.
        int filteredListSelectedPosition = selectedPosition - numberOfSlideshowsBeforeSelectedPosition;
        // Index 0 holds the ArrayList and index 1 holds the position, boxed as an Integer.
        Object[] response = {filteredHeadlinesList, filteredListSelectedPosition};
        return response;
    }
}
