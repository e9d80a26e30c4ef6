package uk.co.tellelio.android.content.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

import uk.co.tellelio.corelib.contentapi.model.Rendition

object ContentUtils {

    /**
     * Only the literal "&nbsp;" entity becomes a space; any other HTML entity is left in the text.
     */
    fun prepareText(text: String) : String {
        return text.replace("&nbsp;", " ")
    }

    fun buildAssetCaption(caption: String, copyright: String?, textSize: Int): Spanned {
        val captionToShow = SpannableStringBuilder(caption.replace("&nbsp;", " "))

        if(copyright != null) {
            val cpy = copyright.replace("&nbsp;", " ").uppercase()
            captionToShow.append(" ")
            captionToShow.append(cpy)
            captionToShow.setSpan(AbsoluteSizeSpan(textSize),captionToShow.length - cpy.length, captionToShow.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        return captionToShow
    }

    // Picks the rendition whose width is closest to the device width, returning an exact match immediately
    fun findDeviceRendition(deviceWidth: Int, renditionList: List<Rendition>?): Rendition?{

        renditionList?.let {
            if (renditionList.isNotEmpty()) {
                val count = renditionList.size
                var winner = 0
                var minDiff = Integer.MIN_VALUE

                for (i in 0 until count) {
                    val diff = renditionList[i].width - deviceWidth

                    if (diff == 0) {
                        winner = i
                        break
                    }

                    // While the best so far is narrower than the device, any wider candidate
                    // replaces it. Once a wider one is held, only a closer wider one can replace
                    // it. Device 1080 with widths 720, 1440, 1200 gives diffs -360, 360 and 120,
                    // so it picks 1200; widths 480 and 720 pick 720.
                    if (minDiff < 0 && diff > minDiff) {
                        winner = i
                        minDiff = diff
                    } else if (minDiff > 0 && diff > 0 && diff < minDiff) {
                        winner = i
                        minDiff = diff

                    }
                }

                return renditionList[winner]
            }
        } ?: run{
            return null
        }

        // Reached for an empty list.
        return null
    }

    fun calculateAspectRatio(rendition: Rendition): Double {
        var aspectRatio = 0.0

        // Widths below 1 give 0.0 instead of dividing. Height 1080 over width 1920 gives 0.5625.
        if (rendition.width >= 1) {
            aspectRatio = rendition.height.toDouble() / rendition.width.toDouble()
        }

        return aspectRatio
    }

}
