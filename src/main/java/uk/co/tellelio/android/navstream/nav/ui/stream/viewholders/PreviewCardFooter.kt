/*
 * Footer bar for a preview card that inflates its own layout and restyles its topic text, follow
 * control and save control from a live flag, a saved flag and a section colour. Each setter stores
 * its value and reapplies the styling at once. The unsaved save icon chosen by the live styling is
 * reused by the saved-state update, so live should be set before the saved state. Child views are
 * looked up by id on every access.
 */
package uk.co.tellelio.android.navstream.nav.ui.stream.viewholders

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import timber.log.Timber

import uk.co.tellelio.android.R
import uk.co.tellelio.android.common.utils.toHexString

class PreviewCardFooter : RelativeLayout {

    /**
     * Resolved once when the view is built, and these fixed values are reused by every restyle.
     */
    private val colourTextBlack = ContextCompat.getColor(context, R.color.colour_text_black)
    private val colourTextWhite = ContextCompat.getColor(context, R.color.colour_text_white)
    private val colourBackground = ContextCompat.getColor(context, R.color.white)
    private val colourSaveSelected = ContextCompat.getColor(context, R.color.premium_blue)
    private val colourSaveUnselected = ContextCompat.getColor(context, android.R.color.transparent)
    /**
     * The initial value bypasses the setter, so nothing is restyled until a setter is called after
     * construction.
     */
    var sectionColour = ContextCompat.getColor(context, R.color.default_accecssible)
        set(value) {
            field = value
            setupColours()
        }
    /**
     * Starts false, so a first setSavedState(false) changes nothing and the layout's own save
     * styling remains.
     */
    private var isSaved = false

    private var isPremium = false
    private var isLive = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
            super(context, attrs, defStyle)

    private var unsavedIcon = R.drawable.ic_save_dark

    init {
        // Inflating into this view attaches the children directly, which the findViewById getters
        // below rely on.
        LayoutInflater.from(context).inflate(R.layout.preview_card_footer, this)
    }

    var text: CharSequence
        inline get() = findViewById<TextView>(R.id.topicText).text
        inline set(value) {
            findViewById<TextView>(R.id.topicText).text = value
        }

    private val topicText get() = findViewById<TextView>(R.id.topicText)
    private val followText get() = findViewById<TextView>(R.id.followText)
    private val saveText get() = findViewById<TextView>(R.id.saveText)
    private val followIcon get() = findViewById<ImageView>(R.id.followIcon)
    private val saveIcon get() = findViewById<ImageView>(R.id.saveIcon)
    private val saveLayout get() = findViewById<View>(R.id.saveLayout)
    private val followLayout get() = findViewById<View>(R.id.followLayout)


    fun setLive(value: Boolean) {
        isLive = value
        setupColours()
    }

    fun setPremium(value: Boolean) {
        isPremium = value
        setupColours()
    }

    /**
     * Live footers get white text and icons on the section colour darkened to 85% brightness.
     * Otherwise the topic uses the section colour on white, and the save text is white only when
     * saved. The save layout background is set only by updateSavedState.
     */
    private fun setupColours() {
        if (isLive) {
            topicText.setTextColor(colourTextWhite)
            followText.setTextColor(colourTextWhite)
            saveText.setTextColor(colourTextWhite)
            setBackgroundColor(darkenColor(sectionColour, 0.85f))
            unsavedIcon = R.drawable.ic_save_white
            followIcon.setImageResource(R.drawable.ic_follow_white)
            saveIcon.setImageResource(if (isSaved) R.drawable.ic_saved else unsavedIcon)
        } else {
            topicText.setTextColor(sectionColour)
            setBackgroundColor(colourBackground)
            followText.setTextColor(colourTextBlack)
            saveText.setTextColor(if (isSaved) colourTextWhite else colourTextBlack)
            unsavedIcon = R.drawable.ic_save_dark
            followIcon.setImageResource(R.drawable.ic_follow_dark)
            saveIcon.setImageResource(if (isSaved) R.drawable.ic_saved else unsavedIcon)
        }
    }

    /**
     * Scales only the HSV brightness and keeps hue and saturation, so with 0.85 a brightness of
     * 0.8 becomes 0.68. HSVToColor returns an opaque colour, so any alpha in the input is dropped.
     */
    private fun darkenColor(color: Int, darkenValue: Float): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] *= darkenValue // value component
        val updatedColor = Color.HSVToColor(hsv)
        Timber.d("colour was: ${color.toHexString()}, now: ${updatedColor.toHexString()}")
        return updatedColor
    }

    fun setSavedState(newState: Boolean) {
        if (newState != isSaved) {
            isSaved = newState
            updateSavedState()
        }
    }

    private fun updateSavedState() {
        if (isSaved) {
            saveLayout.setBackgroundColor(colourSaveSelected)
            saveText.text = "Saved"
            saveText.setTextColor(colourTextWhite)
            saveIcon.setImageResource(R.drawable.ic_saved)
        } else {
            saveLayout.setBackgroundColor(colourSaveUnselected)
            saveText.text = "Save"
            saveIcon.setImageResource(unsavedIcon)
            // The unsaved text colour follows the live flag to match whatever setupColours last
            // applied.
            if (isLive) {
                saveText.setTextColor(colourTextWhite)
            } else {
                saveText.setTextColor(colourTextBlack)
            }
        }
    }

    fun setSaveClickHandler(handler: (() -> Unit)?) {
        if (handler != null) {
            saveLayout.visibility = View.VISIBLE
            saveLayout.isEnabled = true
            saveLayout.setOnClickListener { handler() }
        } else {
            // INVISIBLE keeps the control's space so the footer does not shift. Disabling it and
            // clearing the listener stops taps on the hidden area.
            saveLayout.visibility = View.INVISIBLE
            saveLayout.isEnabled = false
            saveLayout.setOnClickListener(null)
        }
    }

    fun setFollowClickHandler(handler: (() -> Unit)?) {
        if (handler != null) {
            followLayout.visibility = View.VISIBLE
            followLayout.isEnabled = true
            followLayout.setOnClickListener { handler() }
        } else {
            followLayout.visibility = View.INVISIBLE
            followLayout.isEnabled = false
            followLayout.setOnClickListener(null)
        }
    }

}
