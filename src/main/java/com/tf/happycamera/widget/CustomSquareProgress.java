package com.tf.happycamera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress drawn along the border of the view: a rounded square outline that fills clockwise from
 * the middle of the top edge as progress goes from 0 to 100. With shouldShowBackground the whole
 * outline is also drawn faintly underneath. cornerRadius and strokeWidth are in dp, paintColor is
 * a colour string such as "#ffffff".
 */
public class CustomSquareProgress extends View {

    /**
     * Progress is held as a whole number from 0 to this; the drawn length is that share of the
     * full outline.
     */
    public static final int MAX_PROGRESS = 100;

    private int cornerRadius = 10;
    private int strokeWidth = 8;
    private String paintColor = "#ffffff";
    private boolean shouldShowBackground = true;
    private int progress;

    public Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path borderPath = new Path();
    public Path progressPath = new Path();
    public PathMeasure pathMeasure = new PathMeasure();
    public RectF rect = new RectF();

    public CustomSquareProgress(Context context) {
        this(context, null);
    }

    public CustomSquareProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSquareProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStyle(Paint.Style.STROKE);
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public String getPaintColor() {
        return paintColor;
    }

    public void setPaintColor(String paintColor) {
        this.paintColor = paintColor;
        invalidate();
    }

    public boolean getShouldShowBackground() {
        return shouldShowBackground;
    }

    public void setShouldShowBackground(boolean shouldShowBackground) {
        this.shouldShowBackground = shouldShowBackground;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Clamped to 0..100.
     */
    public void setProgress(int progress) {
        // Out-of-range values are pinned rather than rejected: setProgress(150) stores 100,
        // setProgress(-5) stores 0.
        this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dp sizes are turned into pixels on every draw, so the setters only store and
        // invalidate. At density 2.0, strokeWidth 8 becomes a 16 px stroke.
        float density = getResources().getDisplayMetrics().density;
        float stroke = strokeWidth * density;
        float radius = cornerRadius * density;
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a bad
        // paintColor fails here at draw time, not in setPaintColor.
        int color = Color.parseColor(paintColor);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(color);
        backgroundPaint.setStrokeWidth(stroke);
        // The background outline is the same colour at a quarter of its alpha.
        backgroundPaint.setColor(Color.argb(Color.alpha(color) / 4, Color.red(color), Color.green(color), Color.blue(color)));

        // The stroke is centred on the path, so the path is inset by half the stroke to stay
        // inside the view.
        float half = stroke / 2f;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // When the stroke is as wide as the view or wider, nothing is drawn at all.
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        // The corner radius is capped at half the shorter side so opposite arcs never cross. A 100
        // x 40 px rect with a 30 px radius gets r = 20.
        float r = Math.min(radius, Math.min(rect.width(), rect.height()) / 2f);
        borderPath.reset();
        // Starts at the middle of the top edge and runs clockwise round the square.
        borderPath.moveTo(rect.centerX(), rect.top);
        borderPath.lineTo(rect.right - r, rect.top);
        // arcTo without forceMoveTo joins the arc to the current point, so the outline stays one
        // contour and PathMeasure measures it as a single length.
        borderPath.arcTo(new RectF(rect.right - 2 * r, rect.top, rect.right, rect.top + 2 * r), -90, 90);
        borderPath.lineTo(rect.right, rect.bottom - r);
        borderPath.arcTo(new RectF(rect.right - 2 * r, rect.bottom - 2 * r, rect.right, rect.bottom), 0, 90);
        borderPath.lineTo(rect.left + r, rect.bottom);
        borderPath.arcTo(new RectF(rect.left, rect.bottom - 2 * r, rect.left + 2 * r, rect.bottom), 90, 90);
        borderPath.lineTo(rect.left, rect.top + r);
        borderPath.arcTo(new RectF(rect.left, rect.top, rect.left + 2 * r, rect.top + 2 * r), 180, 90);
        borderPath.lineTo(rect.centerX(), rect.top);

        if (shouldShowBackground) {
            canvas.drawPath(borderPath, backgroundPaint);
        }
        // At 0 the outline is left bare; only the background, if enabled, is drawn.
        if (progress > 0) {
            // forceClosed is false because the path already ends where it starts.
            pathMeasure.setPath(borderPath, false);
            // getSegment appends to its destination, so the old segment must be cleared first.
            progressPath.reset();
            // With a 400 px outline and progress 25, the first 100 px from the top middle are
            // drawn.
            pathMeasure.getSegment(0, pathMeasure.getLength() * progress / MAX_PROGRESS, progressPath, true);
            canvas.drawPath(progressPath, progressPaint);
        }
    }
}
