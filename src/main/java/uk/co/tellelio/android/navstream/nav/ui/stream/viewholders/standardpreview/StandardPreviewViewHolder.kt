/*
 * Binds a standard preview card in a stream list, and is the view half of a presenter pair. The
 * constructor gives a new StandardPreviewConfigurator this holder in init, and extendBinding then
 * passes each PreviewItem to that presenter. The presenter can then call the setters here. Each
 * setter looks up one child view by id and sets its visibility, text, tint, background or height.
 * Most colours come from the bound preview's colour scheme. The only state kept between calls is
 * the live icon's pulse animator.
 */
package uk.co.tellelio.android.navstream.nav.ui.stream.viewholders.standardpreview

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import uk.co.tellelio.android.R
import uk.co.tellelio.android.common.net.ImageLoader
import uk.co.tellelio.android.content.model.ColourScheme
import uk.co.tellelio.android.content.model.PreviewItem
import uk.co.tellelio.android.navstream.nav.ui.stream.model.PreviewListItem
import uk.co.tellelio.android.navstream.nav.ui.stream.viewholders.BasePreviewViewHolder

class StandardPreviewViewHolder(view: View, clickHandler: PreviewListItem.PreviewClickHandler, private val mImageLoader: ImageLoader, private val pressStates: Array<IntArray>, private val stateColors: IntArray) : BasePreviewViewHolder(view, clickHandler, pressStates, stateColors), StandardPreviewContract.View {

    /**
     * Created per holder, so each row has its own presenter bound to its own view.
     */
    private var presenter: StandardPreviewConfigurator = StandardPreviewConfigurator()

    /**
     * Milliseconds for one direction of the live icon pulse. With REVERSE repeat, one full fade-in
     * and fade-out cycle takes 1400 ms.
     */
    private val animDuration = 700

    /**
     * The pulse currently running on the live icon, if any.
     */
    private var liveIconAnimator: ObjectAnimator? = null

    init {
        // Must run before any extendBinding call, so the presenter has a view to drive when
        // binding starts.
        presenter.attachView(this)
    }

    override fun extendBinding(preview: PreviewItem) {
        presenter.extendBinding(preview)
    }

    override fun setSponsoredLabelVisibility(visibility: Boolean) {
        // GONE, unlike INVISIBLE, also frees the label's layout space. The same holds for every
        // visibility setter below.
        itemView.findViewById<TextView>(R.id.txt_sponsor_label).visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun setHeadline() {
        // Writes the scheme's secondary colour into slot 0 of the constructor's stateColors array.
        // The ColorStateList built below reads that slot for the first of pressStates. Any other
        // holder given the same array object sees this write.
        stateColors[0] = preview.colourScheme.secondary
        itemView.findViewById<TextView>(R.id.txt_headline).text = preview.getHeadline()
        itemView.findViewById<TextView>(R.id.txt_headline).setTextColor(ColorStateList(pressStates, stateColors))
    }

    override fun setLiveHeadline(headline: String) {
        itemView.findViewById<TextView>(R.id.txt_headline).text = headline
        // Live headlines use the fixed brand red instead of the scheme-based state list set in
        // setHeadline.
        itemView.findViewById<TextView>(R.id.txt_headline).setTextColor(itemView.resources.getColor(R.color.brand_red))
        val preview = this.preview
        val headlineTextView = itemView.findViewById<TextView>(R.id.txt_headline)
        // Called after the text and colour are set, so whatever setLiveTitle applies runs on top
        // of them.
        setLiveTitle(preview, headlineTextView)
    }

    override fun setHeadlineContainerBackgroundRed() {
        itemView.findViewById<android.widget.RelativeLayout>(R.id.headline_container).setBackgroundResource(android.R.color.holo_red_dark)
    }

    override fun setHeadlineContainerBackgroundWhite() {
        itemView.findViewById<android.widget.RelativeLayout>(R.id.headline_container).setBackgroundResource(android.R.color.white)
    }

    override fun setHeadlineContainerSecondaryColor() {
        itemView.findViewById<android.widget.RelativeLayout>(R.id.headline_container).setBackgroundColor(preview.colourScheme.secondary)
    }

    override fun setHeadlineContainerColorSponsored() {
        itemView.findViewById<android.widget.RelativeLayout>(R.id.headline_container).setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.sponsored_background))
    }

    override fun setImageViewAssetVisibility(visibility: Boolean) {
        itemView.findViewById<ImageView>(R.id.img_asset).visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun setImageViewAssetLayoutHeight(cardAssetHeight: Int) {
        val relativeLayoutParams = itemView.findViewById<ImageView>(R.id.img_asset).layoutParams
        // Changing the height field alone does not re-measure the view. Assigning layoutParams
        // back on the next line makes the view request a new layout.
        relativeLayoutParams.height = cardAssetHeight
        itemView.findViewById<ImageView>(R.id.img_asset).layoutParams = relativeLayoutParams
    }

    override fun loadImageViewAsset(cardAssetUrl: String) {
        // The URL is passed straight to the loader with the asset ImageView as the target. How the
        // placeholder is handled is left to ImageLoader.
        mImageLoader.loadImageWithPlaceholder(cardAssetUrl, itemView.findViewById<ImageView>(R.id.img_asset))
    }

    override fun setTitleIconVisibility(visibility: Boolean) {
        itemView.findViewById<ImageView>(R.id.img_title_icon).visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun setTitleIconColorPrimary() {
        // SRC_ATOP paints the colour only over the icon's opaque pixels, so the icon keeps its
        // shape but takes the scheme colour.
        itemView.findViewById<ImageView>(R.id.img_title_icon).setColorFilter(preview.colourScheme.primary, PorterDuff.Mode.SRC_ATOP)
    }

    override fun setTitleIconColorSecondary() {
        itemView.findViewById<ImageView>(R.id.img_title_icon).setColorFilter(preview.colourScheme.secondary, PorterDuff.Mode.SRC_ATOP)
    }

    override fun setTitleIconToPlay() {
        itemView.findViewById<ImageView>(R.id.img_title_icon).setImageResource(R.drawable.ic_play_title)
    }

    override fun setTitleToComment() {
        itemView.findViewById<ImageView>(R.id.img_title_icon).setImageResource(R.drawable.ic_comment_title)
    }

    override fun setLiveIconVisibility(visibility: Boolean) {
        if (visibility) {
            itemView.findViewById<ImageView>(R.id.img_live_icon).visibility = View.VISIBLE
            // Only the visible branch starts the pulse. The GONE branch cancels any running
            // animator.
            animateTitleIcon()
        } else {
            // Cancelling stops the endless repeat. Otherwise the animator would keep updating the
            // icon's alpha while the icon is hidden.
            liveIconAnimator?.cancel()
            // Clearing the field means a later visible call has nothing to cancel and starts a new
            // pulse.
            liveIconAnimator = null
            itemView.findViewById<ImageView>(R.id.img_live_icon).visibility = View.GONE
        }
    }

    // Pulses the live icon by fading it in and out endlessly
    private fun animateTitleIcon() {
        // Animates alpha from 0 to 1 first, so the icon starts fully transparent and fades in
        // despite the variable's name.
        val fadeOutAnimation = ObjectAnimator.ofFloat(itemView.findViewById<ImageView>(R.id.img_live_icon), View.ALPHA, 0f, 1f)
        // setDuration returns the same animator, so repeatMode is set on that object. REVERSE
        // makes every second pass run from 1 back to 0.
        fadeOutAnimation.setDuration(animDuration.toLong()).repeatMode = ObjectAnimator.REVERSE
        fadeOutAnimation.repeatCount = ObjectAnimator.INFINITE
        // Cancelling any earlier pulse before replacing it means repeated visible calls never
        // leave two animators fighting over the same icon's alpha.
        liveIconAnimator?.cancel()
        liveIconAnimator = fadeOutAnimation
        fadeOutAnimation.start()
    }

    override fun setTextDuration(videoDuration: String) {
        itemView.findViewById<TextView>(R.id.txt_video_duration).text = videoDuration
    }

    override fun setDurationVisibility(visibility: Boolean) {
        itemView.findViewById<TextView>(R.id.txt_video_duration).visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun setPlayIconLayoutVisibility(visibility: Boolean) {
        itemView.findViewById<View>(R.id.video_info_layout).visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun setPlayIconColorPrimary() {
        itemView.findViewById<ImageView>(R.id.img_play_icon).setColorFilter(preview.colourScheme.primary, PorterDuff.Mode.SRC_ATOP)
    }

    override fun setPlayIconColorSecondary() {
        itemView.findViewById<ImageView>(R.id.img_play_icon).setColorFilter(preview.colourScheme.secondary, PorterDuff.Mode.SRC_ATOP)
    }

    override fun setPremiumContainerBackgroundSecondaryColor() {
        itemView.findViewById<android.widget.LinearLayout>(R.id.premium_container).setBackgroundColor(preview.colourScheme.secondary)
    }

    override fun setPremiumContainerBackgroundWhiteColor() {
        itemView.findViewById<android.widget.LinearLayout>(R.id.premium_container).setBackgroundColor(Color.WHITE)
    }

    override fun setPremiumLabelTextColorPremium() {
        // Uses a colour from ColourScheme itself rather than from this preview's scheme, so the
        // premium label looks the same on every card.
        itemView.findViewById<TextView>(R.id.premium_label).setTextColor(ColourScheme.getPremiumLabelOnSecondaryColour())
    }

    override fun setBylineTextPremiumColor() {
        // Shares the premium label colour, so the byline matches the label on premium cards.
        itemView.findViewById<TextView>(R.id.byline_text).setTextColor(ColourScheme.getPremiumLabelOnSecondaryColour())
    }

    override fun setBylineTextColorWhite() {
        itemView.findViewById<TextView>(R.id.byline_text).setTextColor(Color.WHITE)
    }

    override fun setBylineTextBlack() {
        itemView.findViewById<TextView>(R.id.byline_text).setTextColor(Color.BLACK)
    }

    override fun setBylineContainerBackgroundSecondaryColor() {
        itemView.findViewById<android.widget.LinearLayout>(R.id.byline_container).setBackgroundColor(preview.colourScheme.secondary)
    }

    override fun setBylineContainerBackgroundWhiteColor() {
        itemView.findViewById<android.widget.LinearLayout>(R.id.byline_container).setBackgroundColor(Color.WHITE)
    }

    override fun setFooterPatternVisbility(visibility: Boolean) {
        itemView.findViewById<ImageView>(R.id.img_pattern).visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun setFooterPatternPremiumColor() {
        // The premium footer is tinted with the scheme's secondary colour, while the standard
        // version below uses primary.
        itemView.findViewById<ImageView>(R.id.img_pattern).setColorFilter(preview.colourScheme.secondary, PorterDuff.Mode.SRC_ATOP)
    }

    override fun setFooterPatternStandardColor() {
        itemView.findViewById<ImageView>(R.id.img_pattern).setColorFilter(preview.colourScheme.primary, PorterDuff.Mode.SRC_ATOP)
    }
}
