/*
 * Reuses the feed mapping for saved streams, changing only how each preview's article info is
 * built.
 */
package uk.co.tellelio.android.content.stream

import android.util.DisplayMetrics
import uk.co.tellelio.android.content.model.ArticleInfo
import uk.co.tellelio.corelib.contentapi.model.Preview

class MyTelegraphSavedMapper(metrics: DisplayMetrics) : MyTelegraphFeedMapper(metrics) {
    override fun info(preview: Preview): ArticleInfo {
        return ArticleInfo.fromSavedStream(preview)
    }
}
