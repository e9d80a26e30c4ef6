/*
 * Abstract header item type that every asset item in this package takes as its section header.
 */
package uk.co.tellelio.android.article.ui.model.assets;

import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.viewholders.FlexibleViewHolder;

public abstract class ArticleStickyAsset<T extends FlexibleViewHolder>
        extends AbstractHeaderItem<T> {
}
