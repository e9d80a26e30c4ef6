/*
 * Dagger subcomponent for the browser screen, built with BrowserModule's bindings; it fills a
 * BrowserActivity's injected members and can open a child component for articles.
 */
package uk.co.tellelio.android.browser.injection;

import dagger.Subcomponent;

import uk.co.tellelio.android.article.injection.ArticleComponent;
import uk.co.tellelio.android.article.injection.ArticleModule;
import uk.co.tellelio.android.browser.controller.BrowserActivity;

@Subcomponent(modules = BrowserModule.class)
public interface BrowserComponent {

    void inject(BrowserActivity activity);

    /**
     * Returns a child component that adds ArticleModule's bindings on top of this component's own.
     */
    ArticleComponent plus(ArticleModule module);

}
