/*
 * Reports how far the bottom of the visible area sits through the content, calling
 * onScrollProgress before the normal WebView scroll handling runs.
 */
package uk.co.tellelio.android.app.ui

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * Web view which reports its vertical scroll progress as a percentage
 */
class ScrollDetectWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : WebView(context, attrs, defStyle) {

    var onScrollProgress: (Int) -> Unit = { }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val scrollRange = computeVerticalScrollRange()
        val offsetFromTop = scrollY + height
        // Integer percent: scrollY 500 plus height 1000 over a range of 3000 gives 50.
        val scrollProgress = offsetFromTop * 100 / scrollRange

        onScrollProgress(scrollProgress)

        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
    }
}
