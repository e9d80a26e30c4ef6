/*
 * Answers section queries by passing each call on to the ParseMetaSection it wraps. It covers the
 * home section's id, label and ordering flag, and the sub sections by position or by tmg id.
 */
package uk.co.tellelio.android.parse.configuration;

import java.util.List;

import uk.co.tellelio.android.parse.model.ParseMetaSection;
import uk.co.tellelio.android.parse.model.ParseSubSection;

/**
 * The home (top stories) section and the sub sections the app lists, in order.
 */
public class SectionConfiguration {

    private final ParseMetaSection parseMetaSection;

    public SectionConfiguration(ParseMetaSection parseMetaSection) {
        this.parseMetaSection = parseMetaSection;
    }

    public String getTopStoriesSectionId() {
        // The three top stories methods read the home section, so a ParseMetaSection without one
        // makes them throw NullPointerException.
        return parseMetaSection.getHomeSection().getTmgId();
    }

    public boolean isUseEditorialOrderForTopStories() {
        return parseMetaSection.getHomeSection().isUseEditorialOrder();
    }

    public String getHomeSectionLabel() {
        return parseMetaSection.getHomeSection().getName();
    }

    public List<ParseSubSection> getSubSections() {
        return parseMetaSection.getSubSections();
    }

    public ParseSubSection getSection(int index) {
        return parseMetaSection.getSection(index);
    }

    public int sectionCount() {
        return parseMetaSection.getSubSections().size();
    }

    /**
     * ParseMetaSection decides what the lookups by tmg id return, including the result for an
     * unknown id.
     */
    public int getSectionIndex(String tmgId) {
        return parseMetaSection.indexOf(tmgId);
    }

    public boolean isUseEditorialOrder(String tmgId) {
        return parseMetaSection.isUseEditorialOrder(tmgId);
    }

    public String getSectionName(String tmgId) {
        return parseMetaSection.getSectionName(tmgId);
    }
}
