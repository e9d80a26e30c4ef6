/*
 * Turns a list of Nitro headlines into a Section, keeping only headlines that should be rendered,
 * up to an optional limit, and naming the section from the section configuration.
 */
package uk.co.tellelio.android.nitro.request.converter;

import java.util.ArrayList;
import java.util.List;

import uk.co.tellelio.android.model.Section;
import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.nitro.model.section.NitroHeadline;
import uk.co.tellelio.android.parse.TMGParseConfigurationManager;
import uk.co.tellelio.android.parse.configuration.SectionConfiguration;

/**
 * Converts a list of Nitro Headlines {@link uk.co.tellelio.android.nitro.model.section.NitroHeadline} to a Baobab Section {@link uk.co.tellelio.android.model.Section}
 */

public class NitroSectionConverter {

    /**
     * A null limit, as left by the no-argument constructor, keeps every renderable headline.
     */
    private Integer articlesLimit;

    public NitroSectionConverter() {

    }

    public NitroSectionConverter(Integer articlesLimit) {
        this.articlesLimit = articlesLimit;
    }

    public Section convert(List<NitroHeadline> nitroHeadlines, String sectionId) {
        Section section = new Section();
        section.setTmgId(sectionId);
        section.setChannelName("Root");

        List<Headline> headlines = getHeadlines(nitroHeadlines);
        section.setHeadlines(headlines);

        SectionConfiguration sectionConfiguration = TMGParseConfigurationManager.getInstance().getSectionConfiguration();

        /*
        The section name is resolved from the section configuration, except for the top
        stories section, which is always named 'News'.
         */

        String sectionName;
        // The section id must not be null, since it is compared by calling equals on it.
        if (sectionId.equals(sectionConfiguration.getTopStoriesSectionId())) {
            sectionName = "News";
        } else {
            sectionName = sectionConfiguration.getSectionName(sectionId);
        }
        section.setName(sectionName);
        return section;
    }

    private List<Headline> getHeadlines(List<NitroHeadline> nitroHeadlines) {
        List<Headline> headlines = new ArrayList<>();

        for (NitroHeadline nitroHeadline : nitroHeadlines) {

            if (nitroHeadline.shouldBeRendered()) {
                headlines.add(NitroHeadlineConverter.convert(nitroHeadline));
            }

            // The size is checked after every element, so with a limit of 2 and headlines
            // [rendered, hidden, rendered, rendered], the first and third are kept and the loop
            // stops before the fourth.
            if (articlesLimit != null && headlines.size() == articlesLimit) {
                break;
            }
        }

        return headlines;
    }
}
