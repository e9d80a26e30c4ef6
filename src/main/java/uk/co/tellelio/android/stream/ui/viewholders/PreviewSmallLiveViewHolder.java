/*
 * Shows a live story preview: a live icon pulses its alpha while the view is attached, and the
 * headline's prefix string is drawn in its own colour. The constructor builds and starts the
 * animator and ties it to attach and detach. doBind then sets visibility, container colours and
 * the headline text for each item.
 */
package uk.co.tellelio.android.stream.ui.viewholders;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.model.ColourScheme;
import uk.co.tellelio.android.app.content.model.PreviewItem;
import uk.co.tellelio.android.stream.controller.StreamController;

public class PreviewSmallLiveViewHolder extends BasePreviewViewHolder {
    @BindView(R.id.img_live)
    ImageView imgLive;
    /**
     * Both containers may be null because their binding uses a plain findViewById, so doBind
     * checks each one.
     */
    @BindView(R.id.card_live_container)
    View liveContainer;
    @BindView(R.id.premium_container)
    View premiumContainer;

    @BindColor(2131689574)
    int prefixColor;
    @BindInt(2131623945)
    int animDuration;
    @BindString(2131296424)
    String prefixText;

    /**
     * Public constructor.
     *
     * @param view                The Holder's view. see {@link BaseViewHolder}.
     * @param adapter             The Holder's {@link FlexibleAdapter}. see {@link BaseViewHolder}.
     * @param previewClickHandler The click handler interface for cards.
     */
    public PreviewSmallLiveViewHolder(View view, FlexibleAdapter adapter,
                                      StreamController.PreviewClickHandler previewClickHandler) {
        super(view, adapter, previewClickHandler);
        // imgLive and animDuration are used right after super, so both must already be bound by
        // then. Alpha goes 0 to 1 over animDuration and back, endlessly, so one full pulse takes
        // twice animDuration.
        final ObjectAnimator tiltAnimation =
                ObjectAnimator.ofFloat(imgLive, View.ALPHA, 0f, 1f);
        tiltAnimation.setDuration(animDuration)
                .setRepeatMode(ValueAnimator.REVERSE);
        tiltAnimation.setRepeatCount(ValueAnimator.INFINITE);
        tiltAnimation.start();
        imgLive.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // start() is skipped while the animator is still running. After a detach has
                // cancelled it, attaching starts it again.
                if (!tiltAnimation.isStarted()) {
                    tiltAnimation.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Cancelling here stops the endless animator from running for a view that is off
                // screen.
                tiltAnimation.cancel();
            }
        });
    }

    @Override
    protected void doBind(PreviewItem previewItem) {
        final int visibility;
        if (previewItem.getPreview() == null) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }

        itemView.setVisibility(visibility);

        ColourScheme c = previewItem.getColourScheme();
        if (liveContainer != null) {
            liveContainer.setBackgroundColor(c.getSecondary());
        }
        if (premiumContainer != null) {
            premiumContainer.setBackgroundColor(c.getSecondary());
            // The premium label is recoloured only for premium items, and only where both the
            // premium container and the label exist.
            if (previewItem.isPremium() && premiumLabel != null) {
                premiumLabel.setTextColor(ColourScheme.getPremiumLabelOnSecondaryColour());
            }
        }
        if (visibility == View.VISIBLE) {
            // The prefix comes first so its span can start at 0. For a 5-character prefix the span
            // covers indices 0 to 5, and the headline after it keeps the TextView's own colour.
            SpannableStringBuilder spannableStringBuilder =
                    new SpannableStringBuilder().append(prefixText).append(previewItem.getHeadline());
            spannableStringBuilder
                    .setSpan(new ForegroundColorSpan(prefixColor), 0, prefixText.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            txtHeadline.setText(spannableStringBuilder);
        }
    }
}
