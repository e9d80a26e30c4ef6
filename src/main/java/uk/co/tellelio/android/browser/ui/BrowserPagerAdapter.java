/*
 * Defines what the browser screen needs from its pager adapter: it takes a stream of articles,
 * builds one page per position, and reports the fragment and position currently shown.
 */
package uk.co.tellelio.android.browser.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import uk.co.tellelio.android.browser.article.controller.ArticleFragment;
import uk.co.tellelio.android.content.model.StreamModel;

/**
 * Provides fragments to the {@link BrowserView}.
 */
public abstract class BrowserPagerAdapter extends FragmentStatePagerAdapter {

    BrowserPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    abstract void setData(StreamModel contentModel);

    abstract ArticleFragment currentFragment();

    public abstract int getPrimaryItemPosition();

}
