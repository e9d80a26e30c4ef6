/*
 * Compound view that inflates a like button with its label into itself, shows the button in its
 * plain button style with the application's regular font, and exposes only the object the button
 * likes.
 */
package uk.co.tellelio.android.ui.article;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.widget.LikeView;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;

public class TMGFacebookLikeView extends LinearLayout {
    private LikeView likeView;

    public TMGFacebookLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's children here, so both lookups
        // search this view.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.tmg_facebook_like_view, this);
        likeView = (LikeView) layout.findViewById(R.id.facebookLikeView);
        likeView.setLikeViewStyle(LikeView.Style.BUTTON);

        TextView text = (TextView) findViewById(R.id.facebookLikeButtonText);
        text.setTypeface(TMGApplication.getInstance().getRegularFont());
    }

    /**
     * Hands the URL directly to the like button as the object to like.
     */
    public void setObjectId(String url) {
        likeView.setObjectId(url);
    }
}
