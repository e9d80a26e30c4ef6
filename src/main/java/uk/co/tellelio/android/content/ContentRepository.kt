package uk.co.tellelio.android.content

import rx.Observable
import uk.co.tellelio.android.content.model.StreamModel

/**
 * The editorial, follow and saved streams. Each stream emits null while loading, a
 * StreamModelError when the load failed, and the loaded model otherwise.
 */
interface ContentRepository {

    /**
     * Loads the section config, then the editorial stream.
     */
    fun refreshAllEditorialContent()

    fun refreshEditorialStream()

    fun refreshFollowStream()

    fun refreshSavedStream()

    fun editorialStream(): Observable<StreamModel>

    fun followStream(): Observable<StreamModel>

    fun savedStream(): Observable<StreamModel>

    fun warmCacheSingleArticle(articleId: String)
}
