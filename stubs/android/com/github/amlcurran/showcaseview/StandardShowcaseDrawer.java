/*
 * Stand-in for the StandardShowcaseDrawer of the ShowcaseView fork the app was written for (served
 * ShowcaseView 5.4.3 takes a Theme as well): draws the dimmed background with a clear circle of
 * the library's showcase radius around the target, inside a translucent ring of the showcase
 * colour out to the outer radius.
 */
package com.github.amlcurran.showcaseview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

class StandardShowcaseDrawer implements ShowcaseDrawer {

    protected final Paint eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float innerRadius;
    protected float outerRadius;
    protected int backgroundColour = Color.argb(200, 0, 0, 0);

    public StandardShowcaseDrawer(Resources resources) {
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        innerRadius = resources.getDimension(R.dimen.showcase_radius);
        outerRadius = innerRadius;
    }

    @Override
    public void setShowcaseColour(int color) {
        ringPaint.setColor(color);
        ringPaint.setAlpha(96);
    }

    @Override
    public void drawShowcase(Bitmap buffer, float x, float y, float scaleMultiplier) {
        Canvas canvas = new Canvas(buffer);
        canvas.drawCircle(x, y, outerRadius * scaleMultiplier, ringPaint);
        canvas.drawCircle(x, y, innerRadius * scaleMultiplier, eraserPaint);
    }

    @Override
    public int getShowcaseWidth() {
        return (int) (2 * outerRadius);
    }

    @Override
    public int getShowcaseHeight() {
        return (int) (2 * outerRadius);
    }

    @Override
    public float getBlockedRadius() {
        return innerRadius;
    }

    @Override
    public void setBackgroundColour(int backgroundColor) {
        backgroundColour = backgroundColor;
    }

    @Override
    public void erase(Bitmap bitmapBuffer) {
        bitmapBuffer.eraseColor(backgroundColour);
    }

    @Override
    public void drawToCanvas(Canvas canvas, Bitmap bitmapBuffer) {
        canvas.drawBitmap(bitmapBuffer, 0, 0, null);
    }
}
