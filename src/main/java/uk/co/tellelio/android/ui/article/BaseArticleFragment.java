/*
 * Abstract article fragment whose subclasses report a manual impression, whether they are an ad,
 * their page number and their headline.
 */
package uk.co.tellelio.android.ui.article;

import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.ui.TMGFragment;

public abstract class BaseArticleFragment extends TMGFragment {

    public abstract void recordManualImpression();

    public abstract boolean isAd();

    public abstract int getPage();

    public abstract Headline getArticleHeadline();
}
