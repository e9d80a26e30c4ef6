/*
 * Shows a preview of the next article, switching between a progress bar and a layout with its
 * headline, thumbnail and video icon. fetchNextArticle remembers the headline and requests the
 * article unless the one already loaded can be reused. The success listener stores the article and
 * calls displayNextArticleData, which fills the views, applies the font size and read styling, and
 * flips away from the progress bar. A read notification sets a flag that keeps the read styling
 * until a different headline is fetched.
 */
package uk.co.tellelio.android.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.images.HeadlineThumbnailImageView;
import uk.co.tellelio.android.images.cache.ImageCacheManager;
import uk.co.tellelio.android.model.Article;
import uk.co.tellelio.android.model.headlines.Headline;
import uk.co.tellelio.android.nitro.NitroManager;
import uk.co.tellelio.android.nitro.request.NitroRequestQueueManager;
import uk.co.tellelio.android.util.TMGLog;
import uk.co.tellelio.android.util.UIUtils;

/**
 *
 * Displays a preview of the next article, showing a progress bar while it loads
 *
 */
public class NextArticleView extends ViewSwitcher {

    private TextView nextArticleHeadlineLabel;
    private HeadlineThumbnailImageView nextArticleThumbnail;
    private ImageView nextArticleTypeIcon;
    /**
     * Null until the first successful response. While it is set, a repeat fetch for the same
     * headline without forceRefresh redraws from it instead of requesting again.
     */
    private Article nextArticle;
    /**
     * Compared by reference in fetchNextArticle, so an equal headline held in a different object
     * counts as a new one.
     */
    private Headline nextArticleHeadline;
    private ProgressBar progress;
    /**
     * Set to true by a read notification and reset when a different headline is fetched. While it
     * is set, every later display uses the read styling.
     */
    private boolean nextArticleRead = false;

    private static final String SUPER_STATE = "SUPER_STATE";


    /**
     * One logger is shared by all instances.
     */
    private static final TMGLog log = TMGLog.getLogger(NextArticleView.class);


    public NextArticleView(Context context) {
        super(context);
        initView();
    }

    public NextArticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Cancel any pending requests to Nitro
     */
    public void cancel() {
        // Volley's cancelAll cancels queued requests tagged with this view, which fetchNextArticle
        // passes as the request's last argument.
        NitroRequestQueueManager.getRequestQueue().cancelAll(this);
    }

    private void initView() {
        // Makes the view clickable with a selectable background. No click listener is set here.
        setBackgroundResource(R.drawable.selectable_background_example);
        setClickable(true);
       // Both children are inflated without a parent and added in order, so the progress bar is
       // child 0 and shows first. showNext then moves to the article layout.
       progress = (ProgressBar)inflate(getContext(), R.layout.large_progress_bar, null);
       RelativeLayout nextArticleViewLayout = (RelativeLayout)inflate(getContext(), R.layout.next_article_view, null);
       nextArticleHeadlineLabel = (TextView)nextArticleViewLayout.findViewById(R.id.nextArticleHeadlineLabel);
       nextArticleThumbnail = (HeadlineThumbnailImageView)nextArticleViewLayout.findViewById(R.id.nextArticleThumbnail);
       // The same placeholder image is used while loading and on error.
       nextArticleThumbnail.setDefaultImageResId(R.drawable.article_view_loading_image_placeholder);
       nextArticleThumbnail.setErrorImageResId(R.drawable.article_view_loading_image_placeholder);
       nextArticleTypeIcon = (ImageView)nextArticleViewLayout.findViewById(R.id.nextArticleTypeIcon);
       addView(progress);
       addView(nextArticleViewLayout);
    }
    
    public void fetchNextArticle(Headline headline, boolean forceRefresh) {
        if (headline != null) {
            // The read flag is cleared only when the headline object changes.
            boolean sameHeadline = this.nextArticleHeadline == headline;
            this.nextArticleHeadline = headline;
            if (!sameHeadline) {
                nextArticleRead = false;
            }
            // For example, a first call, forceRefresh set to true, or a new headline each send a
            // request. A repeat call with the same headline and a loaded article redisplays at
            // once.
            if (nextArticle == null || forceRefresh || !sameHeadline) {
                NitroManager.getInstance()
                .getNitroRequestManager()
                    .getArticle(createNextArticleSuccessListener(), createNextArticleErrorListener(), headline.getTmgId(), this);
            } else {
                displayNextArticleData();
            }
        }
    }

    /**
     * Shows the next article's headline, thumbnail and type icon,
     * and switches from the loading animation to the article view
     */
    private void displayNextArticleData() {
        nextArticleHeadlineLabel.setTypeface(TMGApplication.getInstance().getSemiboldFont());
        // The headline text is unescaped with no target view passed.
        nextArticleHeadlineLabel.setText(UIUtils.unescapedHtml(nextArticle.getSummaryHeadline(), null));
        // Thumbnail preference: a non-empty article URL, then a non-empty
        // headline URL, then the video placeholder background.
        if (!TextUtils.isEmpty(nextArticle.getThumbnailURL())) {
            nextArticleThumbnail.setImageUrl(nextArticle.getThumbnailURL(), ImageCacheManager.getInstance()
                    .getImageLoader());
        } else if (!TextUtils.isEmpty(nextArticleHeadline.getThumbnailURL())) {
            nextArticleThumbnail.setImageUrl(nextArticleHeadline.getThumbnailURL(), ImageCacheManager.getInstance()
                    .getImageLoader());
        } else {
            nextArticleThumbnail.setBackgroundResource(R.drawable.placeholder_video);
        }

        // The font size and icon are applied on every display, so a changed setting takes effect
        // at the next fetch.
        setNextArticleFontSize();
        updateArticleTypeIcon();
        // The read styling applies when the article reports itself read or after a read
        // notification.
        if (nextArticle.isRead() || nextArticleRead) {
            setMarkAsReadTextDesign();
        }
        else {
            removeMarkAsReadTextDesign();
        }

        // With two children, showNext would wrap back to the progress bar, so it is called only
        // while the progress bar is showing.
        if (getCurrentView() == progress) {
            showNext();
        }

    }
    
    private void setMarkAsReadTextDesign() {
        nextArticleHeadlineLabel.setTextColor(getContext().getResources().getColor(R.color.mark_as_read));
        // Read articles get a grey-toned headline colour and a half-transparent thumbnail and
        // icon.
        nextArticleThumbnail.setAlpha((float) 0.5);
        nextArticleTypeIcon.setAlpha((float) 0.5);
    }
    
    private void removeMarkAsReadTextDesign() {
        // Undoes setMarkAsReadTextDesign by restoring black text and full opacity.
        nextArticleHeadlineLabel.setTextColor(getContext().getResources().getColor(android.R.color.black));
        nextArticleThumbnail.setAlpha((float) 1);
        nextArticleTypeIcon.setAlpha((float) 1);
    }

    private void setNextArticleFontSize() {
        // "Small", "Medium" and "Large" select title dimensions. Any other value leaves the
        // headline size unchanged.
        String textSize = TMGApplication.getInstance().getFontSize();

        if (textSize.equals("Small")) {
            this.nextArticleHeadlineLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
                    R.dimen.title_text_small));
        } else if (textSize.equals("Medium")) {
            this.nextArticleHeadlineLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
                    R.dimen.title_text_medium));
        } else if (textSize.equals("Large")) {
            this.nextArticleHeadlineLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
                    R.dimen.title_text_large));
        }
    }

    /**
     * Creates an error listener.
     * Logs the failure and leaves the loading animation.
     */
    private Response.ErrorListener createNextArticleErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                TMGLog.getLogger(getClass()).e("NextArticle data failed to load " + error.getMessage());
                // On failure the view still leaves the progress bar and shows the article layout
                // with whatever its views already hold.
                if (getCurrentView() == progress) {
                    showNext();
                }
            }

        };
    }

    @SuppressWarnings("unchecked")
    private Response.Listener<Article> createNextArticleSuccessListener() {
        return new Response.Listener<Article>() {
            @Override
            public void onIntermediateResponse(Article response) {
                handleResponse(response);
            }

            @Override
            public void onFinalResponse(Article response, boolean fromCache) {
                // As with the other listeners, the final response is used only when it came from
                // cache, so handleResponse can run twice for one request.
                if (fromCache) {
                    handleResponse(response);
                }
            }

            private void handleResponse(Article response) {
                log.i("NextArticle: " + response.toString());
                // Storing the article lets later fetchNextArticle calls for the same headline skip
                // the request.
                nextArticle = response;
                displayNextArticleData();

            }

        };
    }
    
    private void updateArticleTypeIcon() {                
        // Only a video story shows the type icon; every other article type hides it.
        if (nextArticle.isVideoStory()) {
            nextArticleTypeIcon.setVisibility(View.VISIBLE);
            // Video stories with an embedded or Ooyala video get the video icon, and other video
            // stories get the no-video icon.
            if (nextArticle.hasEmbeddedVideoArticle() || nextArticle.hasOoyalaVideo()) {
                nextArticleTypeIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.tmg_video_icon));
            } else {
                nextArticleTypeIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.tmg_no_video_icon));
            }
        } else {
            nextArticleTypeIcon.setVisibility(View.GONE);
        }
    }

    /*
     * Retain widget state
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        // Only the parent's state is stored. The article, the headline and the read flag are not
        // put in the Bundle.
        Bundle bundle = new Bundle();
        bundle.putParcelable(SUPER_STATE, super.onSaveInstanceState());
        return bundle;
    }

    /*
     * Restore widget state
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Unwraps the parent's state before passing it on.
            state = bundle.getParcelable(SUPER_STATE);
        }
        super.onRestoreInstanceState(state);
    }
    
    public void onNextArticleReadNotification() {
        // The styling is applied right away, and the flag keeps it applied on later displays of
        // the same headline.
        nextArticleRead = true;
        setMarkAsReadTextDesign();
    }

}
