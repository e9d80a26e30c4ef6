package uk.co.tellelio.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.UUID;

import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.model.headlines.HeadlineType;
import uk.co.tellelio.android.ui.article.ArticleFragment;
import uk.co.tellelio.android.ui.article.BaseArticleFragment;
import uk.co.tellelio.android.ui.article.ads.InterstitialAdFragment;
import uk.co.tellelio.android.util.TMGLog;

/**
 * Custom adapter for article views
 */
public class ArticleAdapter extends TMGFragmentStatePageAdapter {

    private static final TMGLog logger = TMGLog.getLogger(ArticleAdapter.class);

    private ArrayList<Headline> headlinesList = new ArrayList<>();

    public ArticleAdapter(FragmentManager fm, ArrayList<Headline> headlines) {
        super(fm);
        headlinesList = headlines;
        initItemIds();
    }

    /*
     * Compute the total number of articles (remove the ads ones) to display them correctly in the screen headline
     */
    private int computeTotalNumberOfArticlesOnly(ArrayList<Headline> headlines) {
        int totalNumberOfArticles = 0;
        for (Headline headline : headlines) {
            // compute the headline position on the screen, without the ads slots ...
            if (!headline.isInterstitialAd()) {
                totalNumberOfArticles++;
            }
        }
        return totalNumberOfArticles;
    }

    @Override
    public Fragment createFragment(int index) {
        Headline nextArticleHeadline = null;
        if (index < (headlinesList.size() - 1)) {
            //note there is an edge-case where index+1 is an interstitial ad, so we need to skip it
            nextArticleHeadline = headlinesList.get(index + 1);
            if (nextArticleHeadline.isInterstitialAd() && index < headlinesList.size() - 2) {
                nextArticleHeadline = headlinesList.get(index + 2);
            }
        }
        Headline currentHeadline = headlinesList.get(index);
        logger.d("createFragment: " + index + " for : " + currentHeadline.getTmgId());
        return currentHeadline.isInterstitialAd() ? InterstitialAdFragment.init(index, currentHeadline) :
                ArticleFragment.init(headlinesList.get(index), nextArticleHeadline, index);
    }

    @Override
    public int getCount() {
        return headlinesList.size();
    }

    public String getUrl(int position) {
        return headlinesList.get(position).getPublicUrl();
    }

    /**
     * Insert interstitial ad at the position (we will have 2 ads).
     * Normally position here is the position of content view.
     */
    public void insertInterstitialAd(int position) {
        long id = UUID.randomUUID().getMostSignificantBits();
        logger.d("insertInterstitialAd: " + position + ", " + id);
        Headline headline = new Headline(String.valueOf(id));
        headline.setType(HeadlineType.INTERSTITIAL_ADD);
        headline.setTag();
        headlinesList.add(position + 1, headline);
        Headline headline2 = new Headline(String.valueOf(UUID.randomUUID().getMostSignificantBits()));
        headline2.setType(HeadlineType.INTERSTITIAL_ADD);
        headline2.setTag();
        headlinesList.add(position, headline2);
        notifyDataSetChanged();
    }

    /**
     * remove the interstitial ad located at {position}
     */
    public void removeInterstialAd(int position) {
        if (headlinesList.get(position).isInterstitialAd()) {
            logger.d("removeInterstialAd: " + position);
            headlinesList.remove(position);
            notifyDataSetChanged();
        } else {
            logger.w("removeInterstialAd called on wrong position: " + position);
        }
    }

    public void removeItem(int currentPosition) {
        headlinesList.remove(currentPosition);
        notifyDataSetChanged();
    }

    /**
     * Gives the position of each article, or POSITION_NONE if it is no longer in the list.
     */
    @Override
    public int getItemPosition(Object object) {
        Headline headline = ((BaseArticleFragment) object).getArticleHeadline();
        int position = headlinesList.indexOf(headline);
        logger.d("getItemPosition: " + headline.toString() + " = " + position);
        if(position == -1) return POSITION_NONE;
        return position;
    }

    @Override
    public String getItemId(int position) {
        logger.d("getItemId : " + position + " = " + headlinesList.get(position).getTmgId() + " " + headlinesList.get(position).isInterstitialAd());
        return headlinesList.get(position).getTmgId();
    }

    public int getTotalNumberOfArticles() {
        return computeTotalNumberOfArticlesOnly(headlinesList);
    }

    /**
     * @param position : this is the screen position (we must removed ad articles).
     * @return the screen headline article
     */
    public int getArticlePageNumber(int position) {
        int numberOfAds = 0;
        for (int i = 0; i < position; i++) {
            Headline headline = headlinesList.get(i);
            if (headline.isInterstitialAd()) {
                numberOfAds ++;
            }
        }
        return position - numberOfAds;
    }

    public ArrayList<Headline> getHeadlinesList() {
        return headlinesList;
    }
}
