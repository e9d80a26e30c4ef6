/*
 * One card inside a carousel. It holds a preview item and its section and binds both into a
 * carousel-card holder, which receives the click handler and image loader when it is created. It
 * overrides the null defaults of the base class so callers can read the card's section and id, and
 * it has no section header of its own.
 */
package uk.co.tellelio.android.stream.ui.model;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import uk.co.tellelio.android.app.content.model.NewsSection;
import uk.co.tellelio.android.app.content.model.PreviewItem;
import uk.co.tellelio.android.app.net.images.ImageLoader;
import uk.co.tellelio.android.stream.controller.StreamController;
import uk.co.tellelio.android.stream.ui.viewholders.BaseStreamFlexibleViewHolder;
import uk.co.tellelio.android.stream.ui.viewholders.PreviewCarouselItemViewHolder;

public class CarouselItemCardPreview extends CarouselItemPreview {

    private final PreviewItem previewItem;
    private final NewsSection section;
    private final StreamController.PreviewClickHandler clickHandler;
    private final ImageLoader imageLoader;

    public CarouselItemCardPreview(NewsSection section, PreviewItem previewItem,
                                   StreamController.PreviewClickHandler clickHandler, ImageLoader imageLoader) {
        // Cards have no section header, so the base class gets null.
        super(null);
        this.section = section;
        this.previewItem = previewItem;
        this.imageLoader = imageLoader;
        this.clickHandler = clickHandler;
    }

    @Override
    public int getLayoutRes() {
        return 2130968665;
    }

    @Override
    public NewsSection getSection() {
        return section;
    }

    @Override
    public String getTmgId() {
        // Narrows the base return type to String and reads the id from the preview item on each
        // call, so previewItem must not be null.
        return previewItem.getTmgId();
    }

    @Override
    public BaseStreamFlexibleViewHolder createViewHolder(View view, final FlexibleAdapter adapter) {
        return new PreviewCarouselItemViewHolder(view, adapter, clickHandler, imageLoader);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, BaseStreamFlexibleViewHolder holder, int position, List payloads) {
        ((PreviewCarouselItemViewHolder) holder).bind(section, previewItem);
    }

    @Override
    public void unbindViewHolder(FlexibleAdapter adapter, BaseStreamFlexibleViewHolder holder, int position) {
        ((PreviewCarouselItemViewHolder) holder).unbind();
    }

    @Override
    public boolean equals(Object obj) {
        // Never equal to anything, itself included.
        return false;
    }
}
