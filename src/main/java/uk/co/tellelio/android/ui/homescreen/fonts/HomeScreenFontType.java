package uk.co.tellelio.android.ui.homescreen.fonts;

/**
 * Home screen Font size types
 *
 */
public enum HomeScreenFontType {

    /**
     * Extra Large size, bound to the HomeScreenLargeFont
     */
    EXTRA_LARGE(new HomeScreenLargeFont()),
    /**
     * Large size, bound to the HomeScreenLargeFont
     */
    LARGE(new HomeScreenLargeFont()),
    /**
     * Medium size, bound to the HomeScreenSmallFont
     */
    MEDIUM(new HomeScreenSmallFont()),

    /**
     * Small size, bound to the HomeScreenSmallFont
     */
    SMALL(new HomeScreenSmallFont());

    /**
     * Find a Font family with the given label.
     * 
     * @param label
     *            the label of the Font family to select.
     * @return the type representing the label or LARGE if there
     *         is no such family.
     */
    public static HomeScreenFontType fromString(String label) {
        // Matching is exact and case-sensitive. Null, "large" or any unknown label yields LARGE.
        // These upper-case labels differ from the "Small"/"Medium"/"Large" selectors passed to the
        // font methods.
        if ("EXTRA_LARGE".equals(label)) {
            return EXTRA_LARGE;
        } else if ("LARGE".equals(label)) {
            return LARGE;
        } else if ("MEDIUM".equals(label)) {
            return MEDIUM;
        } else if ("SMALL".equals(label)) {
            return SMALL;
        }

        return LARGE;
    }

    /**
     * Each constant builds its own instance, so EXTRA_LARGE and LARGE share a class but not an
     * object, as do MEDIUM and SMALL.
     */
    private HomeScreenFont font;

    private HomeScreenFontType(HomeScreenFont font) {
        this.font = font;
    }

    public HomeScreenFont getFont() {
        return this.font;
    }
}
