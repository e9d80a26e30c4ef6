/*
 * Abstract FlexibleAdapter header item that the sectionable asset items use as their parent.
 */
package uk.co.tellelio.android.browser.article.ui.model.assets;

import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.viewholders.FlexibleViewHolder;

public abstract class ArticleStickyAsset<T extends FlexibleViewHolder> extends AbstractHeaderItem<T> {
}
