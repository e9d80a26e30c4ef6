package uk.co.tellelio.android.nitro.request.converter;

import uk.co.tellelio.android.model.SubType;

/**
 * The Baobab {@link uk.co.tellelio.android.model.SubType} does not have types for all of the
 * Nitro types so we map them to the nearest match; unknown types map to a story.
 */

public class NitroToBaobabTypeConverter {
    public static SubType convert(String nitroType) {
        SubType type;
        // A null type gives null, not the story type used for unknown names.
        if (nitroType == null) {
            type = null;
        } else {
            // Matching is exact and case-sensitive; for example, storyArticle falls through to the
            // default story type.
            switch (nitroType) {
                case "StoryArticle":
                    type = SubType.TMGLSTORY;
                    break;
                case "GalleryArticle":
                    type = SubType.TMGLSLIDESHOW;
                    break;
                case "VideoArticle":
                    type = SubType.TMGLVIDEO;
                    break;
                case "LiveArticle":
                    type = SubType.LIVEARTICLE;
                    break;
                default:
                    type = SubType.TMGLSTORY;
            }
        }
        return type;
    }
}
