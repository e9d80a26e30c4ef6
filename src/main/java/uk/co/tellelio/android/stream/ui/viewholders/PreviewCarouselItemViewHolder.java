/*
 * Binds one story preview in the carousel. doSetupView sizes the image and loads either the
 * bespoke card image or the section's placeholder card. It also wires the click to the
 * controller's preview handler, builds an accessibility description, and starts or stops a pulsing
 * live icon. unbind stops the pulse and cancels the pending image load, so a recycled holder does
 * not keep animating the icon for an earlier item.
 */
package uk.co.tellelio.android.stream.ui.viewholders;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.content.model.NewsSection;
import uk.co.tellelio.android.app.content.model.PreviewItem;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.stream.controller.StreamController;

/**
 * Carousel item showing a story preview
 */
public class PreviewCarouselItemViewHolder extends BasePreviewCarouselItemViewHolder
{
    private final StreamController.PreviewClickHandler clickHandler;
    private final ImageLoader imageLoader;

    @BindView(R.id.image_view)      ImageView imageView;
    @BindView(R.id.str_marketingID) TextView  headline;
    @BindView(R.id.live_icon)       ImageView liveIcon;

    /**
     * System long-animation duration, used as the length of one fade, so a fade-out and back takes
     * twice this.
     */
    @BindInt(android.R.integer.config_longAnimTime) int animDuration;

    /**
     * The running pulse, kept so it can be cancelled; only read and written inside blocks
     * synchronized on this holder.
     */
    private Animation animation = null;

    public PreviewCarouselItemViewHolder(final View itemView, final FlexibleAdapter adapter,
                                          final StreamController.PreviewClickHandler clickHandler, ImageLoader imageLoader)

    {
        super(itemView, adapter);
        this.imageLoader = imageLoader;
        this.clickHandler = clickHandler;
        ButterKnife.bind(this, this.itemView);
    }

    private String getContentDescription(PreviewItem item)
    {
        Resources res = itemView.getResources();
        StringBuilder sb = new StringBuilder();
        // modifiers' names will be added dynamically to the content description, e.g. premium, live etc
        if (item.isPremium()) sb.append(res.getString(R.string.carousel_premium));
        if (item.isLive()) sb.append(res.getString(R.string.carousel_live));
        if (item.isSponsored()) sb.append(res.getString(R.string.carousel_sponsored));
        if (item.isAdvert()) sb.append(res.getString(R.string.carousel_advert));
        // Modifier strings are joined with no separator added here, in the order premium, live,
        // sponsored, advert, with the headline last; a live premium item gives premium text, then
        // live text, then the headline.
        sb.append(item.getHeadline());

        return sb.toString();
    }

    private void hideLiveIcon()
    {
        synchronized (this)
        {
            if (animation != null) animation.cancel();
            liveIcon.setVisibility(View.GONE);
        }
    }

    private void showLiveIcon()
    {
        synchronized (this)
        {
            // A running pulse is cancelled before a new one starts; hideLiveIcon takes the same
            // monitor again, which Java's reentrant locks allow.
            if (animation != null) hideLiveIcon();
            // Fades from opaque to transparent and, with REVERSE and INFINITE, back again
            // repeatedly, so the icon blinks until hideLiveIcon cancels it.
            animation = new AlphaAnimation(1f, 0f);
            animation.setDuration(animDuration);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.REVERSE);

            liveIcon.startAnimation(animation);
            liveIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override protected void doSetupView(final ViewGroup.LayoutParams params, final NewsSection section, final PreviewItem item)
    {
        imageView.setLayoutParams(params);
        headline.setVisibility(View.VISIBLE); // reset, the image load callback below may hide it
        headline.setText(item.getHeadline());
        // An empty or null asset selects the section's placeholder card, in its premium or
        // standard form, as the image.
        final boolean empty = TextUtils.isEmpty(item.getBespokeCardAsset());
        String imageUrl = empty ? section.getPlaceholderCard(item.isPremium()) : item.getBespokeCardAsset();
        final int placeholderRes = item.isPremium() ? R.drawable.preview_carousel_placeholder_text_premium
                                                    : R.drawable.preview_carousel_placeholder_text;
        imageLoader.loadImageWithLargePlaceholder(imageUrl, imageView, placeholderRes,
                                                  new Runnable()
                                                  {
                                                      @Override public void run()
                                                      {
                                                          // When the loader runs this callback, the headline
                                                          // is hidden only for a bespoke asset; over a
                                                          // placeholder card it stays visible.
                                                          if (!empty) headline.setVisibility(View.GONE);
                                                      }
                                                  });

        imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Captures the item of this bind; each bind installs a new listener, so a recycled
                // holder opens the item it currently shows.
                clickHandler.onOpenPreview(item);
            }
        });
        imageView.setContentDescription(getContentDescription(item));

        if (item.isLive()) showLiveIcon();
        else hideLiveIcon();
    }

    @Override protected ViewGroup.LayoutParams getLayoutParams()
    {
        return imageView.getLayoutParams();
    }

    @Override public void bind(NewsSection section, PreviewItem item)
    {
        super.bind(section, item);
    }

    public void unbind()
    {
        hideLiveIcon();
        // Asks the loader to drop any load still pending for this image view, so it is not filled
        // for an item no longer shown.
        imageLoader.cancelImageLoad(imageView);
    }

}
