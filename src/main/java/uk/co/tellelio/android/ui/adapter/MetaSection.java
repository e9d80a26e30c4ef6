/*
 * Describes one navigation drawer row as a type and whichever payload that type needs. LABEL and
 * HOME rows carry a label, LIVE_BLOG rows carry a label and a URL, and SUB_SECTION rows carry a
 * ParseSubSection. The fields a type does not use stay null. Fields are set only by the
 * constructors, so an instance never changes after it is built.
 */
package uk.co.tellelio.android.ui.adapter;

import uk.co.tellelio.android.parse.model.ParseSubSection;

public class MetaSection {

    public enum MetaSectionType {
        /**
         * EMPTY has no factory method and is built through the type-only constructor, so all of
         * its fields are null.
         */
        HOME, LABEL, SUB_SECTION, LIVE_BLOG, EMPTY
    }

    private MetaSectionType type;
    private String label;
    private String url;
    private ParseSubSection subSection;

    /**
     * The other constructors chain to this one, which means type is always set first.
     */
    public MetaSection(MetaSectionType type) {
        this.type = type;
    }

    public MetaSection(MetaSectionType type, String label) {
        this(type);
        this.label = label;
    }

    public MetaSection(MetaSectionType type, String label, String url) {
        this(type, label);
        this.url = url;
    }

    public MetaSection(MetaSectionType type, ParseSubSection subSection) {
        this(type);
        this.subSection = subSection;
    }

    public MetaSectionType getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public ParseSubSection getSubSection() {
        return subSection;
    }

    public static MetaSection createLabel(String label) {
        return new MetaSection(MetaSectionType.LABEL, label);
    }

    public static MetaSection createSubSection(ParseSubSection subSection) {
        return new MetaSection(MetaSectionType.SUB_SECTION, subSection);
    }

    public static MetaSection createLiveBlog(String label, String url) {
        return new MetaSection(MetaSectionType.LIVE_BLOG, label, url);
    }

    public static MetaSection createHomeSection(String label) {
        return new MetaSection(MetaSectionType.HOME, label);
    }
}
