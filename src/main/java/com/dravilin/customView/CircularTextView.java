package com.dravilin.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView that draws its text on a filled circle with an outline. The circle fits the smaller
 * side of the view; the colours and the outline width are set by the setters below.
 */
public class CircularTextView extends AppCompatTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float strokeWidth;
    private int strokeColor = Color.TRANSPARENT;
    private int solidColor = Color.TRANSPARENT;

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The outline is the full circle in the stroke colour, covered by the solid circle inside it.
        paint.setColor(strokeColor);
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setColor(solidColor);
        canvas.drawCircle(centerX, centerY, radius - strokeWidth, paint);
        super.onDraw(canvas);
    }

    /**
     * Outline width in dp.
     */
    public void setStrokeWidth(int dp) {
        strokeWidth = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    /**
     * Outline colour in a form Color.parseColor accepts, such as "#RRGGBB".
     */
    public void setStrokeColor(String color) {
        strokeColor = Color.parseColor(color);
        invalidate();
    }

    /**
     * Fill colour of the circle in a form Color.parseColor accepts, such as "#RRGGBB".
     */
    public void setSolidColor(String color) {
        solidColor = Color.parseColor(color);
        invalidate();
    }
}
