/*
 * One cartoon entry in a section listing, with a headline, image references and a published date.
 */
package uk.co.tellelio.android.nitro.model.cartoon.section;

import java.util.Date;
import java.util.List;

public class CartoonHeadline {
    private String headline;
    private List<Image> image;
    private PublishedDate publishedDate;

    public String getHeadline() {
        return headline;
    }

    public String getNitroImageUrl() {
        return image.get(0).getId();
    }

    public Date getPublishedDate() {
        return publishedDate.getDate();
    }

    public boolean isValid() {
        // True only when there is at least one image and a date object, which getNitroImageUrl and
        // getPublishedDate both need; the date value inside may still be null.
        return image != null && !image.isEmpty() && publishedDate != null;
    }
}
