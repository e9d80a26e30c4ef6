/*
 * Declares the screen contract a browser presenter drives: building the article pager and
 * per-article fragments, refreshing or reloading content, styling the status bar and section
 * toolbar, and reporting follow or unfollow failures.
 */
package uk.co.tellelio.android.browser.ui

import android.view.Menu
import android.view.MenuInflater
import android.view.Window

import uk.co.tellelio.android.app.ui.BaseView
import uk.co.tellelio.android.browser.article.ui.model.NewsArticle
import uk.co.tellelio.android.content.model.ArticleInfo
import uk.co.tellelio.android.content.model.ColourScheme
import uk.co.tellelio.android.content.model.StreamModel

interface BrowserView: BaseView {
    /**
     * Nullable, so callers must handle the case where no article is available.
     */
    val currentArticle: NewsArticle?

    fun buildArticlesPagerView()

    fun buildArticleFragmentView(info: ArticleInfo, colourScheme: ColourScheme)

    fun refreshEntireViewPager()

    fun reloadCurrentArticle()

    fun setTransparentStatusBar(window: Window)

    fun showArticles(content: StreamModel?, position: Int)

    fun setSectionToolbar(section: String, color: Int)

    fun showFollowFailedToast()

    fun showUnfollowFailedToast()

    fun onShowOptionsMenu(menu: Menu, inflater: MenuInflater)
}
