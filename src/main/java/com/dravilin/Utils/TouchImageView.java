/*
 * Keeps one Matrix as the image matrix and drives it from two detectors, both fed by onTouchEvent.
 * Pinch and double tap go through zoomBy, and drag translates the matrix directly; each path ends
 * in keepInside, which corrects the translation and applies the matrix. fitImage resets the matrix
 * and the tracked scale to a centred fit whenever the drawable or the view size changes. So scale
 * counts zoom relative to that fit, not to the drawable's pixels.
 */
package com.dravilin.Utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageView that fits its image and zooms it: pinch between 1x and 4x, double tap to toggle 2x,
 * drag to pan while zoomed.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix matrix = new Matrix();
    /**
     * Zoom relative to the fitted image, kept between 1 and MAX_SCALE by zoomBy. The matrix
     * already contains the fit, so this is not the matrix's own scale factor.
     */
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Targets 1x when zoomed in and 2x otherwise, divided by the current scale to get
                // a factor. At scale 3 the factor is 1/3, which returns to the fit; at scale 1 it
                // is 2.
                zoomBy((scale > 1f ? 1f : DOUBLE_TAP_SCALE) / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the old position minus the new one, so they are
                // negated to make the image follow the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                keepInside();
                return true;
            }
        });
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamps the resulting scale, not the factor. For example, scale 3 times factor 2 gives 6,
        // which is cut to 4, so the matrix is scaled by 4/3.
        float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        matrix.postScale(newScale / scale, newScale / scale, focusX, focusY);
        scale = newScale;
        keepInside();
    }

    /**
     * Moves the image so that no gap shows at an edge it covers, and centres it where it is smaller
     * than the view.
     */
    private void keepInside() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Maps the drawable's bounds through the matrix to find where the image lies on screen
            // now.
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rect);
            matrix.postTranslate(shift(rect.left, rect.right, getWidth()), shift(rect.top, rect.bottom, getHeight()));
        }
        setImageMatrix(matrix);
    }

    private static float shift(float start, float end, float size) {
        // When the image is no larger than the view on this axis, it is moved to the centre. For
        // example, start 10, end 110 and size 300 give (300-100)/2-10 = 90.
        if (end - start <= size)
            return (size - (end - start)) / 2 - start;
        // For a larger image, a gap at the start edge is closed by moving back by start; otherwise
        // a gap at the end is closed by moving end out to size.
        if (start > 0)
            return -start;
        return end < size ? size - end : 0;
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        matrix.reset();
        scale = 1f;
        // Skips fitting when the drawable has no positive intrinsic size or the view has no width
        // yet; onSizeChanged fits again once it is laid out.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0 && getWidth() > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // CENTER scales uniformly so the whole image fits, then centres it, giving the 1x
            // state that scale refers to.
            matrix.setRectToRect(source, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor sets a drawable before this class's fields exist.
        if (matrix != null)
            fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the view receiving the rest of
        // the gesture.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
