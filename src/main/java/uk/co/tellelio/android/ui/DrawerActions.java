package uk.co.tellelio.android.ui;

/**
 * An interface implemented by classes that can close their navigation drawer.
 *
 */
public interface DrawerActions {
    /**
     * Host activities must implement this. showArticle casts to it and calls it before opening an
     * article.
     */
    void closeDrawer();
}
