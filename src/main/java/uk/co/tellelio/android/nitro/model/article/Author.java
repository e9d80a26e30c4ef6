/*
 * Holds an article author's name, job title and location, and strips paragraph tags from the name
 * and the location but not from the job title.
 */
package uk.co.tellelio.android.nitro.model.article;

public class Author {
    private String authorName;
    private String authorJobTitle;
    private String authorLocation;

    public String getAuthorName() {
        return removeHtmlFormatting(authorName);
    }

    public String getAuthorJobTitle() {
        return authorJobTitle;
    }

    public String getAuthorLocation() {
        return removeHtmlFormatting(authorLocation);
    }

    private String removeHtmlFormatting(String input) {
        // Removes only the literal "<p>" and "</p>" tags, then trims, so "<p> Editor </p>" becomes
        // "Editor"; null passes through.
        return input == null ? null : input.replace("<p>", "").replace("</p>", "").trim();
    }
}
