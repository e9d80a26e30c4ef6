/*
 * Supplies one ArticleFragment per article in the current StreamModel to a ViewPager, coloured
 * with the scheme the model gives for that article's section and premium flag. setData swaps the
 * model and tells the pager to rebuild its pages. The pager calls setPrimaryItem as pages settle,
 * and the position and fragment it records there are what currentFragment and
 * getPrimaryItemPosition report.
 */
package uk.co.tellelio.android.browser.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import javax.inject.Inject;

import uk.co.tellelio.android.browser.article.controller.ArticleFragment;
import uk.co.tellelio.android.content.model.ArticleInfo;
import uk.co.tellelio.android.content.model.ColourScheme;
import uk.co.tellelio.android.content.model.StreamModel;

/**
 * Provides fragments to the {@link BrowserView}.
 */
public class BrowserPagerAdapterImpl extends BrowserPagerAdapter {

    /**
     * Null until setData is first called; getCount then reports zero pages.
     */
    private StreamModel contentModel;

    private ArticleFragment currentFragment;
    private int primaryItemPosition;

    @Inject
    BrowserPagerAdapterImpl(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Needs a model to be set and position to lie within its article list; the pager only asks
        // for positions below getCount.
        ArticleInfo articleInfo = contentModel.getArticles().get(position);
        ColourScheme colourScheme = contentModel.getArticleColours(
                articleInfo.getSectionUid(), articleInfo.isPremium());
        ArticleFragment fragment = ArticleFragment.newInstance(articleInfo, colourScheme);
        return fragment;
    }

    @Override
    public int getCount() {
        if (contentModel != null) {
            return contentModel.getArticles().size();
        }
        return 0;
    }

    @Override
    public void setData(StreamModel contentModel) {
        this.contentModel = contentModel;
        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        primaryItemPosition = position;
        if (object instanceof ArticleFragment) {
            ArticleFragment fragment = (ArticleFragment) object;
            // The reference check makes onFragmentDisplayed fire once for each switch to a new
            // fragment, not on every repeated setPrimaryItem call for the page already shown.
            if (currentFragment != fragment) {
                currentFragment = fragment;
                currentFragment.onFragmentDisplayed();
            }
        }
        // The base class still gets the call so it can update the fragment's menu visibility and
        // user-visible hint.
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public ArticleFragment currentFragment() {
        return currentFragment;
    }

    @Override
    public int getPrimaryItemPosition() {
        return primaryItemPosition;
    }
}
