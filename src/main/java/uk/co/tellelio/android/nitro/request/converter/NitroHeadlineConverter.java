/*
 * Maps a single Nitro section headline to a Baobab headline, copying its text, URL, date and
 * thumbnail and mapping its type to a subtype.
 */
package uk.co.tellelio.android.nitro.request.converter;

import java.util.UUID;

import uk.co.tellelio.android.model.SubType;
import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.model.headlines.HeadlineType;
import uk.co.tellelio.android.nitro.model.section.NitroHeadline;

public class NitroHeadlineConverter {
    public static Headline convert(NitroHeadline nitroHeadline) {
        Headline headline = new Headline(nitroHeadline.getArticleId());
        headline.setSectionName(nitroHeadline.getSectionName());
        headline.setSummaryAbstract(nitroHeadline.getStandfirst());
        headline.setSummaryHeadline(nitroHeadline.getSummary());
        headline.setPublicUrl(nitroHeadline.getUrl().getUrl());

        // The thumbnail is optional, and the headline keeps no thumbnail URL when it is absent.
        if (nitroHeadline.getThumbnail() != null) {
            headline.setThumbnailURL(nitroHeadline.getThumbnail().getUrl());
        }

        headline.setPublishDate(nitroHeadline.getPublishedDate().getTime());
        // A fresh random tag is set on each conversion, so converting the same article twice gives
        // two headlines with different tags.
        headline.setTag(UUID.randomUUID().toString());
        headline.setType(HeadlineType.HEADLINE);

        SubType headlineSubType = NitroToBaobabTypeConverter.convert(nitroHeadline.getType());
        headline.setSubType(headlineSubType);

        return headline;
    }
}
