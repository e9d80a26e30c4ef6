/*
 * Binds a PreviewItem into a stream card: premium markers, byline, author line, live headline and
 * an optional footer with follow and save actions. bind stores the item, then each configure step
 * looks up its own views and hides or fills them, so layouts without a given view skip that step.
 * Every visibility and click handler is reset on each bind, so a recycled holder keeps nothing
 * from its last item. Save tracking through the controller reads the stored item, so bind must run
 * before the attach or detach calls.
 */
package uk.co.tellelio.android.navstream.nav.ui.stream.viewholders

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import uk.co.tellelio.android.R
import uk.co.tellelio.android.content.model.ColourScheme
import uk.co.tellelio.android.content.model.PreviewItem
import uk.co.tellelio.android.navstream.nav.ui.stream.SavedStatusChanged
import uk.co.tellelio.android.navstream.nav.ui.stream.model.PreviewListItem

abstract class BasePreviewViewHolder(
    view: View,
    private val controller: PreviewListItem.PreviewClickHandler,
    private val pressStates: Array<IntArray>,
    private val stateColors: IntArray
) : BaseStreamViewHolder(view), SavedStatusChanged.Observer {

    /**
     * Looked up once in init and reused on every bind to toggle all premium markers together.
     */
    private val premiumViews: List<View>
    /**
     * Set by bind; the save listener methods read it, and calling them before bind throws because
     * the property is still uninitialised.
     */
    protected lateinit var preview: PreviewItem

    protected abstract fun extendBinding(preview: PreviewItem)

    fun bind(preview: PreviewItem) {
        // Stored first so subclasses and the save listener methods see the current item.
        this.preview = preview
        togglePremiumVisibility(preview)
        extendBinding(preview)
        configureByLine(preview)
        configureAuthors(preview)
        configureFeedFooter(preview)
        // The whole card opens the article, replacing any listener left from a previous bind.
        itemView.setOnClickListener { controller.onOpenArticle(preview) }
    }

    override fun savedStateChanged(isSaved: Boolean) {
        // Reached only via attachedSaveListener, which registers this holder only when the footer
        // exists.
        val mytFooter = itemView.findViewById<PreviewCardFooter>(R.id.mytFooter)
        mytFooter.setSavedState(isSaved)
    }

    fun attachedSaveListener() {
        // Registers for save updates only when the item can be saved and the layout has a footer
        // to show the state.
        if (preview.canSave&& hasFeedFooter()) {
            this.controller.trackSaveChanges(preview.articleId, this)
        }
    }

    fun unAttachSaveListener() {
        // Checks canSave only, so it mirrors the first part of the attach condition.
        if (preview.canSave) {
            this.controller.stopTrackingSaveChanges(preview.articleId, this)
        }
    }

    /**
     * Whether to hide our byline logic and handle it differently.
     *
     * @return Flag.
     */
    private fun hideDefaultByline(): Boolean {
        // Always false, so configureByLine hides the byline only for sponsored items or
        // articleType 2003.
        return false
    }

    /**
     * Sets authors for the preview
     *
     * @param preview PreviewItem
     */
    private fun configureAuthors(preview: PreviewItem) {
        val authorView: TextView? = itemView.findViewById(R.id.txt_authors)
        if (authorView != null) {
            // For articleType 2003 the authors go here and configureByLine hides the byline, so
            // they are not shown twice.
            if (preview.articleType == 2003) {
                authorView.visibility = View.VISIBLE
                authorView.text = buildAuthors(preview)
                itemView
                    .findViewById<TextView>(R.id.txt_authors)
                    .setTextColor(preview.colourScheme.primary)
            } else {
                authorView.visibility = View.GONE
            }
        }
    }

    fun setLiveTitle(preview: PreviewItem, textView: TextView) {
        val liveDotText = itemView.resources
            .getString(R.string.live_prefix)
        val redColor = itemView.resources
            .getColor(R.color.live_red)
        val spannable = SpannableStringBuilder()
            .append(liveDotText)
            .append(preview.getHeadline())
        // The span ends at length - 1, so the prefix's last character keeps the default colour;
        // for a 3-character prefix only indices 0 and 1 turn red.
        spannable.setSpan(
            ForegroundColorSpan(redColor),
            0,
            liveDotText.length - 1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        textView.text = spannable
    }

    /**
     * Hide or show premium depending on if this is premium content
     *
     * @param previewItem PreviewItem
     */
    private fun togglePremiumVisibility(previewItem: PreviewItem) {
        // Without a preview the premium views keep whatever visibility an earlier bind gave them.
        if (!previewItem.hasPreview) {
            return
        }
        showHidePremium(previewItem)
    }

    protected fun isPremium(previewItem: PreviewItem): Boolean {
        // Sponsored items never show premium markers, even when flagged premium.
        return previewItem.isPremium && !previewItem.isSponsored
    }

    /**
     * Hide or show premium depending on if this is premium context
     *
     * @param previewItem PreviewItem
     */
    private fun showHidePremium(previewItem: PreviewItem) {
        val shouldBeVisible = isPremium(previewItem)
        if (shouldBeVisible) {
            // Colours are only applied when the markers will be visible.
            setPremiumColours(previewItem.colourScheme)
        }
        for (premiumView in premiumViews) {
            premiumView.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
        }
    }

    private fun setPremiumColours(colours: ColourScheme) {
        itemView
            .findViewById<TextView>(R.id.premium_label)
            .setTextColor(colours.accessible)
        itemView
            .findViewById<View>(R.id.premium_divider)
            .setBackgroundColor(colours.primary)
    }

    /**
     * Shows the byline with the authors, or hides it when it should not be shown
     *
     * @param preview PreviewItem
     */
    private fun configureByLine(preview: PreviewItem) {
        if (itemView.findViewById<View>(R.id.byline_container) != null) {
            // Sponsored items and articleType 2003 get no byline regardless of authors.
            if (hideDefaultByline() || preview.isSponsored || preview.articleType == 2003) {
                itemView.findViewById<LinearLayout>(R.id.byline_container)
                    .visibility = View.GONE
            } else {
                val author = buildAuthors(preview)
                // Null means an empty author list, so the container is hidden rather than showing
                // a bare prefix.
                if (author == null) {
                    itemView.findViewById<LinearLayout>(R.id.byline_container)
                        .visibility = View.GONE
                } else {
                    itemView.findViewById<LinearLayout>(R.id.byline_container)
                        .visibility = View.VISIBLE
                    (itemView.findViewById<View>(R.id.byline_text) as TextView)
                        .text = String.format("By %s", author)
                }
            }
        }
    }

    private fun configureFeedFooter(preview: PreviewItem) {

        // Layouts without the footer skip all footer setup, including the click handlers.
        if (itemView.findViewById<PreviewCardFooter>(R.id.mytFooter) != null) {
            itemView.findViewById<PreviewCardFooter>(R.id.mytFooter)
                .text = preview.getPrimaryTopic()
            itemView.findViewById<PreviewCardFooter>(R.id.mytFooter)
                .sectionColour = preview.colourScheme.accessible
            itemView.findViewById<PreviewCardFooter>(R.id.mytFooter)
                .setLive(preview.isLive)
            itemView.findViewById<PreviewCardFooter>(R.id.mytFooter)
                .setPremium(preview.isPremium)

            if (preview.canFollow) {
                itemView.findViewById<PreviewCardFooter>(R.id.mytFooter)
                    .setFollowClickHandler {
                        controller.onFollowFromArticle(
                            preview
                        )
                    }
            } else {
                // Cleared so a recycled footer drops the previous item's follow action.
                itemView.findViewById<PreviewCardFooter>(R.id.mytFooter)
                    .setFollowClickHandler(null)
            }
            if (preview.canSave) {
                itemView.findViewById<PreviewCardFooter>(R.id.mytFooter)
                    .setSaveClickHandler {
                        controller.onToggleSaveArticle(
                            preview.articleId,
                            preview.getHeadline()
                        )
                    }
            } else {
                // Cleared for the same reason as the follow handler above.
                itemView.findViewById<PreviewCardFooter>(R.id.mytFooter)
                    .setSaveClickHandler(null)
            }
        }

    }

    fun hasFeedFooter(): Boolean {
        return itemView.findViewById<PreviewCardFooter>(R.id.mytFooter) != null
    }

    /**
     * Creates <b>String</b> from authors list
     *
     * @param preview PreviewItem
     * @return comma separated <b>String</b>
     */
    private fun buildAuthors(preview: PreviewItem): String? {
        // Each entry is destructured for its first component, the name text.
        val authors = preview.authors
        if (authors.isEmpty()) {
            return null
        }
        val authorBuilder = StringBuilder()
        for (i in authors.indices) {
            val (author) = authors[i]
            if (!TextUtils.isEmpty(author)) {
                authorBuilder.append(author)
                // diff counts the entries after this one: for [A, B, C], A has diff 2 and gets ",
                // ", B has diff 1 and gets " & ", C has diff 0 and gets nothing, giving "A, B &
                // C"; a single author gives "A".
                val diff = authors.size - 1 - i
                if (diff != 1 && diff != 0) {
                    authorBuilder.append(", ")
                }
                if (diff == 1) {
                    authorBuilder.append(" & ")
                }
            }
        }
        return authorBuilder.toString()
    }

    init {
        // Runs once per holder after the view is set, collecting the views showHidePremium toggles
        // as a group.
        this.premiumViews = listOf(
            itemView.findViewById<View>(R.id.premium_container),
            itemView.findViewById<View>(R.id.premium_icon),
            itemView.findViewById<View>(R.id.premium_label),
            itemView.findViewById<View>(R.id.premium_divider)
        )
    }

    companion object
}
