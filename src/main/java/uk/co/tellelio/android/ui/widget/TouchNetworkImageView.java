/*
 * Adds pinch zoom and drag to a thumbnail image view. A ScaleGestureDetector updates the zoom
 * factor and a matrix of the reader's scales and moves, and applyZoom applies that matrix after
 * the fit-centre mapping of the drawable onto the view. At zoom 1 the matrix is reset and the view
 * returns to FIT_CENTER, so dragging works only while zoomed.
 */
package uk.co.tellelio.android.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import uk.co.tellelio.android.images.HeadlineThumbnailImageView;

/**
 * A network image that the reader can zoom with two fingers (up to four times) and move while
 * zoomed; a tap still clicks it.
 */
public class TouchNetworkImageView extends HeadlineThumbnailImageView {

    private static final float MAX_ZOOM = 4f;

    private final ScaleGestureDetector scaleDetector;
    private final Matrix zoomMatrix = new Matrix();
    private float zoom = 1f;
    private float lastX;
    private float lastY;

    public TouchNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new zoom to 1..4. E.g. zoom 3 with scale factor 1.5 gives 4, and the
                // matrix is scaled by 4/3 about the fingers' focus point.
                float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                zoomMatrix.postScale(newZoom / zoom, newZoom / zoom, detector.getFocusX(), detector.getFocusY());
                zoom = newZoom;
                // Back at 1, any leftover translation is dropped so the image sits centred again.
                if (zoom == 1f) {
                    zoomMatrix.reset();
                }
                applyZoom();
                return true;
            }
        });
    }

    /**
     * True while the image is shown at its normal size.
     */
    public boolean isNotZoomed() {
        return zoom == 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Moves the image by the finger's travel since the last event, only while zoomed and not
        // during a pinch.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !isNotZoomed() && !scaleDetector.isInProgress()) {
            zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            applyZoom();
        }
        // Recorded for every event, including the down, so the first move is measured from the
        // touch point.
        lastX = event.getX();
        lastY = event.getY();
        // While zoomed the event is consumed even if the base view ignores it, so the drag keeps
        // receiving events.
        return super.onTouchEvent(event) || !isNotZoomed();
    }

    private void applyZoom() {
        if (isNotZoomed()) {
            setScaleType(ScaleType.FIT_CENTER);
        } else {
            Matrix matrix = new Matrix();
            if (getDrawable() != null) {
                RectF image = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
                // Rebuilds the fit-centre mapping here because MATRIX scale type uses only the
                // given matrix; the reader's zoom is then applied on top.
                matrix.setRectToRect(image, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            }
            matrix.postConcat(zoomMatrix);
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(matrix);
        }
    }
}
