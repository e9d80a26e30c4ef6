package uk.co.tellelio.android.parse.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.util.Util;

/**
 * Data class encapsulating cartoons section ids
 */
public class Cartoons {

    /**
     * List of sub sections
     */
    private List<ParseSubSection> subSections;

    /**
     * Loads and parse default sections from json asset
     * @return Cartoons configuration
     */
    public static final Cartoons getDefaultSections() {
        // Reads and parses the bundled asset on every call, so each caller gets a new instance.
        // Gson maps the subSections key onto the field.
        Gson gson = new GsonBuilder().create();
        String rawDefaultCartoons = Util.readFileFromAssets("parse/default_cartoon_section_ids.json", TMGApplication.getInstance());
        Cartoons defaultCartoons = gson.fromJson(rawDefaultCartoons, Cartoons.class);

        return defaultCartoons;
    }

    /**
     * Finds sectionId for the given section name
     * @param sectionName
     * @return sectionId
     */
    public String getSectionId(String sectionName) {
        // Scans in list order, so the first sub section with an equal name wins. Returns null when
        // no name matches.
        for (ParseSubSection subSection : subSections) {
            if (subSection.getName().equals(sectionName)) {
                return subSection.getTmgId();
            }
        }

        return null;
    }
}
