/*
 * Returns a section's cartoon headlines with every entry that fails CartoonHeadline.isValid
 * removed.
 */
package uk.co.tellelio.android.nitro.model.cartoon.section;

import java.util.ArrayList;
import java.util.List;

public class Graph {
    private Contains contains;

    public List<CartoonHeadline> getCartoonHeadlines() {
        return filterCartoonHeadlines(contains.getCartoonHeadlines());
    }

    private List<CartoonHeadline> filterCartoonHeadlines(List<CartoonHeadline> cartoonHeadlines) {
        // Builds a new list on each call, so callers can change it without touching the parsed
        // data. Valid entries keep their order, so [valid A, invalid B, valid C] gives [A, C]. The
        // parsed list must be non-null.
        List<CartoonHeadline> result = new ArrayList<>(cartoonHeadlines.size());

        for (CartoonHeadline cartoonHeadline : cartoonHeadlines) {
            if (cartoonHeadline.isValid()) {
                result.add(cartoonHeadline);
            }
        }

        return result;
    }
}
