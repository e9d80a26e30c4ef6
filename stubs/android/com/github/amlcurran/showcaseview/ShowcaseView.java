/*
 * Stand-in for the ShowcaseView of the fork the app was written for: served ShowcaseView 5.4.3
 * has no builder taking a typeface and a drawer style, no help text alignment and no gesture
 * animation. An overlay over the whole window: the drawer of the chosen style dims it but for a
 * circle around the target (served targets), a title and a text in the typeface, the library's
 * button at the given position, and its hand, which animateGesture moves across the target.
 */
package com.github.amlcurran.showcaseview;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.Layout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.amlcurran.showcaseview.targets.Target;

public class ShowcaseView extends RelativeLayout {

    private final ShowcaseDrawer showcaseDrawer;
    private final TextView titleView;
    private final TextView textView;
    private final Button button;
    private final View hand;
    private Target target = Target.NONE;
    private Bitmap buffer;
    private AnimationFactory.AnimationEndListener animationEndListener;

    ShowcaseView(Activity activity, Typeface typeface, ShowcaseDrawer showcaseDrawer) {
        super(activity);
        this.showcaseDrawer = showcaseDrawer;
        setWillNotDraw(false);
        LayoutInflater inflater = LayoutInflater.from(activity);

        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) getResources().getDimension(R.dimen.text_padding);
        texts.setPadding(padding, padding, padding, padding);
        titleView = new TextView(activity);
        textView = new TextView(activity);
        titleView.setTypeface(typeface);
        textView.setTypeface(typeface);
        titleView.setTextSize(22);
        textView.setTextSize(16);
        texts.addView(titleView);
        texts.addView(textView);
        LayoutParams textsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textsParams.addRule(CENTER_VERTICAL);
        addView(texts, textsParams);

        button = (Button) inflater.inflate(R.layout.showcase_button, this, false);
        button.setTypeface(typeface);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(ALIGN_PARENT_BOTTOM);
        buttonParams.addRule(ALIGN_PARENT_RIGHT);
        addView(button, buttonParams);

        hand = inflater.inflate(R.layout.handy, this, false);
        hand.setVisibility(GONE);
        addView(hand);
    }

    public void setTarget(Target target) {
        this.target = target;
        invalidate();
    }

    public void setStyle(int theme) {
        TypedArray styled = getContext().obtainStyledAttributes(theme, R.styleable.ShowcaseView);
        showcaseDrawer.setBackgroundColour(styled.getColor(R.styleable.ShowcaseView_sv_backgroundColor, 0xc0000000));
        showcaseDrawer.setShowcaseColour(styled.getColor(R.styleable.ShowcaseView_sv_showcaseColor, 0xff33b5e5));
        titleView.setTextColor(styled.getColor(R.styleable.ShowcaseView_sv_titleTextColor, 0xff33b5e5));
        textView.setTextColor(styled.getColor(R.styleable.ShowcaseView_sv_detailTextColor, 0xffffffff));
        CharSequence buttonText = styled.getText(R.styleable.ShowcaseView_sv_buttonText);
        if (buttonText != null) {
            button.setText(buttonText);
        }
        styled.recycle();
    }

    public void setHelpTextAlignment(Layout.Alignment alignment) {
        int gravity = alignment == Layout.Alignment.ALIGN_CENTER ? Gravity.CENTER_HORIZONTAL
                : alignment == Layout.Alignment.ALIGN_OPPOSITE ? Gravity.END : Gravity.START;
        titleView.setGravity(gravity);
        textView.setGravity(gravity);
    }

    public void setButtonPosition(LayoutParams layoutParams) {
        button.setLayoutParams(layoutParams);
    }

    public void setClientAnimationEndListener(AnimationFactory.AnimationEndListener listener) {
        animationEndListener = listener;
    }

    /**
     * Moves the hand from the start to the end offset (pixels from the target's centre), then
     * tells the animation end listener.
     */
    public void animateGesture(float offsetStartX, float offsetStartY, float offsetEndX, float offsetEndY) {
        Point point = targetPoint();
        hand.setVisibility(VISIBLE);
        hand.setX(point.x + offsetStartX);
        hand.setY(point.y + offsetStartY);
        hand.animate().x(point.x + offsetEndX).y(point.y + offsetEndY).setDuration(1500).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (animationEndListener != null && getVisibility() == VISIBLE) {
                    animationEndListener.onAnimationEnd();
                }
            }
        });
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        hand.animate().cancel();
        hand.setVisibility(GONE);
    }

    public void show() {
        // The overlay appears at once; ShowcaseView fades it in instead.
        setVisibility(VISIBLE);
    }

    public void hide() {
        // The overlay is hidden at once, with no fade-out, unlike ShowcaseView, which fades it out
        // before hiding it.
        setVisibility(GONE);
    }

    private Point targetPoint() {
        Point point = null;
        try {
            point = target.getPoint();
        } catch (RuntimeException noTargetOnScreen) {
            // a target not laid out yet, or an action bar the targets can't read: no showcase
        }
        return point != null ? point : new Point(getWidth() / 2, getHeight() / 2);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (getWidth() > 0 && getHeight() > 0) {
            if (buffer == null || buffer.getWidth() != getWidth() || buffer.getHeight() != getHeight()) {
                buffer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            }
            Point point = targetPoint();
            int[] location = new int[2];
            getLocationInWindow(location);
            showcaseDrawer.erase(buffer);
            showcaseDrawer.drawShowcase(buffer, point.x - location[0], point.y - location[1], 1f);
            showcaseDrawer.drawToCanvas(canvas, buffer);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Unlike ShowcaseView, which by default lets touches inside the showcase circle through to the
     * views beneath, this stub takes every touch, inside the circle as well.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // the overlay keeps the screen beneath it from being used while it shows
        return true;
    }

    public static class Builder {
        private final Activity activity;
        private final ShowcaseView showcaseView;

        public Builder(Activity activity, Typeface typeface, ShowcaseViewStyle style) {
            this.activity = activity;
            showcaseView = new ShowcaseView(activity, typeface,
                    ShowcaseDrawerFactory.buildDrawer(style, activity.getResources()));
        }

        public Builder setContentTitle(int resId) {
            return setContentTitle(activity.getString(resId));
        }

        public Builder setContentTitle(CharSequence title) {
            showcaseView.titleView.setText(title);
            return this;
        }

        public Builder setContentText(int resId) {
            showcaseView.textView.setText(resId);
            return this;
        }

        public Builder setTarget(Target target) {
            showcaseView.setTarget(target);
            return this;
        }

        public Builder setStyle(int theme) {
            showcaseView.setStyle(theme);
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener listener) {
            showcaseView.button.setOnClickListener(listener);
            return this;
        }

        /**
         * Puts the showcase over the activity's window and shows it.
         */
        public ShowcaseView build() {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(showcaseView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            showcaseView.show();
            return showcaseView;
        }
    }
}
