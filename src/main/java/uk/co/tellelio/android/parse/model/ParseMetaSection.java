/*
 * Loads the section configuration, a home section plus an ordered list of sub-sections, from a
 * JSON asset. It then answers lookups over the sub-sections: by id for name, editorial-order flag
 * and position; by position for the entry; and by fixed client id for the section id. Each lookup
 * scans in list order and stops at the first match, so a duplicated id resolves to its earliest
 * entry.
 */
package uk.co.tellelio.android.parse.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.List;

import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.util.Util;

/**
 * Data class encapsulating sections config from parse/default_parse_meta_sections.json
 */
public class ParseMetaSection implements Serializable {

    private HomeSection homeSection;
    private List<ParseSubSection> subSections;

    public List<ParseSubSection> getSubSections() {
        return subSections;
    }

    /**
     * Loads and parse default sections from json asset
     * @return Meta sections configuration
     */
    public static final ParseMetaSection getDefaultSections() {
        Gson gson = new GsonBuilder().create();
        String rawDefaultMetaSection = Util.readFileFromAssets("parse/default_parse_meta_sections.json", TMGApplication.getInstance());
        ParseMetaSection defaultMetaSection = gson.fromJson(rawDefaultMetaSection, ParseMetaSection.class);

        return defaultMetaSection;
    }

    public String getSectionName(String tmgId) {
        for (ParseSubSection subSection : subSections) {
            if (subSection.getTmgId().equals(tmgId)) {
                return subSection.getName();
            }
        }

        // An unmatched id gives the literal name "Unknown" instead of null.
        return "Unknown";
    }

    public boolean isUseEditorialOrder(String tmgId) {
        for (ParseSubSection subSection : subSections) {
            if (subSection.getTmgId().equals(tmgId)) {
                return subSection.isUseEditorialOrder();
            }
        }

        // An unmatched id counts as using editorial order.
        return true;
    }

    public ParseSubSection getSection(int index) {
        return subSections.get(index);
    }

    public int indexOf(String sectionId) {
        for (int index = 0; index < subSections.size(); index++) {
            ParseSubSection subSection = subSections.get(index);
            if (subSection.getTmgId().equals(sectionId)) {
                return index;
            }
        }

        // Returns -1 when absent; passing that to getSection makes List.get throw
        // IndexOutOfBoundsException.
        return -1;
    }

    /**
     * Get TMG section id for the given fixed client section id
     * @param fixedClientId
     * @return tmg section id
     */
    public String getSectionId(String fixedClientId) {
        for (ParseSubSection subSection : subSections) {
            // equals is called on the argument, so sub-sections with no fixed client id give false
            // and are skipped, while a null argument throws.
            if (fixedClientId.equals(subSection.getFixedClientId())) {
                return subSection.getTmgId();
            }
        }
        return null;
    }

    public HomeSection getHomeSection() {
        return homeSection;
    }
}
