/*
 * A content stream of sections plus sponsored previews; neither getter replaces a missing list, so
 * either may return null.
 */
package uk.co.tellelio.corelib.contentapi.model;

import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public class Stream {
    private List<Section> sections;
    private List<Preview> sponsoredContent;

    public List<Section> getSections() {
        return sections;
    }

    public List<Preview> getSponsoredContent() {
        return sponsoredContent;
    }
}
