/*
 * Lets a policy viewer report how far the reader has scrolled, as a whole percentage.
 */
package uk.co.tellelio.android.app.ui.privacy

interface GdprController {
    fun setScrollProgress(percentComplete: Int)
}
