/*
 * Declares the dagger.android subcomponent for ArticleFragment: an AndroidInjector over that
 * fragment, built through its nested abstract Builder extending AndroidInjector.Builder.
 */
package uk.co.tellelio.android.app.injection;

import dagger.android.AndroidInjector;

import uk.co.tellelio.android.browser.article.controller.ArticleFragment;

/**
 * This is a dagger.android support module.
 */
@SuppressWarnings("unused")
public abstract class FragmentBuilder_BindArticleFragment$news_app_release {

  public  interface ArticleFragmentSubcomponent
      extends AndroidInjector<ArticleFragment> {
    abstract class Builder extends AndroidInjector.Builder<ArticleFragment> {

    }
  }
}
