package uk.co.tellelio.android.ui.homescreen.fonts;

import uk.co.tellelio.android.ui.adapter.HeadlinesAdapter;

/**
 * An interface designed to abstract fonts down to a level where they can be
 * managed by higher level callers.
 */
public interface HomeScreenFontManager {

    /**
     * Load a particular font family for the given font type.
     * 
     * @param fontType the font type, as an integer
     * 
     * @return the font family for the given type
     */
    public HomeScreenFont loadFont(int fontType);

    /**
     * Takes a font family, such as one returned by loadFont, and the adapter row holder to apply
     * it to.
     */
    public void setFont(HomeScreenFont newFont, HeadlinesAdapter.ViewHolder holder);

}
