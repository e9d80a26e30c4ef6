/*
 * Binds the bespoke card layout on top of the base preview binding. When the preview has content,
 * a live item gets a white headline, and any other item gets a pressed-state colour list whose
 * slot 0 takes the preview's secondary colour. Every preview then has its asset image shown or
 * hidden and a headline background chosen by its sponsored flag.
 */
package uk.co.tellelio.android.stream.nav.ui.stream.viewholders

import android.content.res.ColorStateList
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import uk.co.tellelio.android.R
import uk.co.tellelio.android.common.net.ImageLoader
import uk.co.tellelio.android.content.model.PreviewItem
import uk.co.tellelio.android.navstream.nav.ui.stream.model.PreviewListItem
import uk.co.tellelio.android.navstream.nav.ui.stream.viewholders.BasePreviewViewHolder

class BespokePreviewViewHolder(
    view: View,
    clickHandler: PreviewListItem.PreviewClickHandler,
    private val imageLoader: ImageLoader,
    private val pressStates: Array<IntArray>,
    private val stateColors: IntArray) : BasePreviewViewHolder(view,
    clickHandler,
    pressStates,
    stateColors) {

  /**
   * Slot of stateColors that gets overwritten. It pairs with pressStates[0], which ColorStateList
   * checks first, so this colour shows whenever that state spec matches.
   */
  private var indexPressedIndex = 0

  override fun extendBinding(preview: PreviewItem) {
    if (preview.hasPreview) {

      if (preview.isLive) {
        setLiveTitle(preview, itemView.findViewById(R.id.txt_headline_bespoke) as TextView)
        (itemView.findViewById(R.id.txt_headline_bespoke) as TextView)
            .setTextColor(Color.WHITE)

      } else {
        (itemView.findViewById(R.id.txt_headline_bespoke) as TextView).setText(preview.getHeadline())
        stateColors[indexPressedIndex] = preview.colourScheme.secondary
        (itemView.findViewById(R.id.txt_headline_bespoke) as TextView)
            .setTextColor(ColorStateList(pressStates, stateColors))

      }
    }
    // These two run for every preview, including those where hasPreview is false.
    imageAsset(preview)
    sponsoredSection(preview)
  }

  private fun imageAsset(preview: PreviewItem) {
    // A null URL is treated like an empty one. Visibility is set in both branches, so the view
    // never keeps the state from an earlier bind.
    if (TextUtils.isEmpty(preview.cardAssetUrl)) {
      val imgView = itemView.findViewById(R.id.img_asset) as ImageView
      imgView.visibility = View.GONE
    } else {
      val imgView = itemView.findViewById(R.id.img_asset) as ImageView
      imgView.visibility = View.VISIBLE
      // The height comes from cardAssetHeight, in pixels, and is set before the load starts.
      // Assigning layoutParams again makes the view lay out again.
      val lp = imgView.layoutParams
      lp.height = preview.cardAssetHeight
      imgView.layoutParams = lp
      imageLoader.loadImageWithPlaceholder(preview.cardAssetUrl,
          imgView)
    }
  }

  private fun sponsoredSection(preview: PreviewItem) {
    // Sponsored items get a distinct background colour resource
    val bgId = if (preview.isSponsored) R.color.sponsored_background else android.R.color.white
    // The colour goes on the headline text view itself.
    val bg = itemView.findViewById(R.id.txt_headline_bespoke) as TextView
    bg.setBackgroundColor(ContextCompat.getColor(itemView.context, bgId))
  }
}
