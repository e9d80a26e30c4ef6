/*
 * Declares the injection hook that supplies an ArticleFragment's dependencies.
 */
package uk.co.tellelio.android.article.injection;

import uk.co.tellelio.android.article.controller.ArticleFragment;

public interface ArticleComponent {

    void inject(final ArticleFragment articleFragment);
}
