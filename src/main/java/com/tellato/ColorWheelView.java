/*
 * Draws a circular hue picker, a sweep-gradient disk with a filled center circle in the picked
 * color, and turns a drag across it into a color. The constructor sizes everything from the
 * display width and builds both paints. onMeasure and onDraw read those sizes, and onTouchEvent
 * maps the touch angle to a position along the gradient stops, which colorAt turns into the color
 * given to the marker and the listener.
 */
package com.tellato;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

public class ColorWheelView extends View {
    /**
     * Static, so every instance shares these sizes and the most recently constructed view sets
     * them for all.
     */
    private static int size = 50;
    private static int center = 50;
    private static int ringRadius;
    private Paint ringPaint;
    private Paint markerPaint;

    private final int[] gradientColors;
    private boolean highlighted;
    private boolean highlightStrong;
    ValueChangeListener listener;

    ColorWheelView(Context context, ValueChangeListener listener, int initialColor, Display display) {
        super(context);
        this.listener = listener;

        // Seven stops whose first and last are equal, so the sweep wraps around without a seam at
        // angle zero; colorAt uses the same array to map angles back to colors.
        this.gradientColors = new int[]{
                0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF,
                0xFF00FF00, 0xFFFFFF00, 0xFFFF0000,
        };
        // Centered on the origin because onDraw translates the canvas to the view's center before
        // drawing.
        Shader radialGradient = new SweepGradient(0, 0, gradientColors, null);

        if(Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
            center = display.getWidth() / 10;
        }
        else {
            // Example: a 720-pixel-wide portrait display gives center 120, a ring stroke of 120, a
            // marker radius of 60 and a 240 by 240 view.
            center = display.getWidth() / 6;
        }
        size = center;
        // The marker fills the inner half of the ring with the picked color.
        ringRadius = center / 2;
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setShader(radialGradient);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(center);

        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setColor(initialColor);
        markerPaint.setStrokeWidth(1);
    }

    /** Linear interpolate between a and b with parameter t. */
    private int interpolate(int a, int b, float t) {
        // Rounds the scaled difference, so t 0.5 between 255 and 0 gives 255 + round(-127.5) =
        // 128.
        return a + Math.round(t * (b - a));
    }

    private int colorAt(int[] steps, float position) {
        if (position <= 0) {
            return steps[0];
        }
        if (position >= 1) {
            return steps[steps.length-1];
        }

        // Example with seven stops: position 0.25 gives p 1.5, so i is 1 and the color lies
        // halfway between steps[1] and steps[2]; the clamps above keep i+1 inside the array.
        float p = position * (steps.length-1);
        int i = (int) p;
        p -= i;

        // Now p is just the fractional part [0...1) and i is the index
        int c0 = steps[i];
        int c1 = steps[i+1];
        int a = interpolate(Color.alpha(c0), Color.alpha(c1), p);
        int r = interpolate(Color.red(c0), Color.red(c1), p);
        int g = interpolate(Color.green(c0), Color.green(c1), p);
        int b = interpolate(Color.blue(c0), Color.blue(c1), p);

        return Color.argb(a, r, g, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rWidth = ringPaint.getStrokeWidth();
        // The stroke is centered on radius r, so with a width equal to center the ring covers
        // radii 0 to center and fills the whole disk.
        float r = center - rWidth * 0.5f;
        canvas.translate(center, center);

        RectF colorRect = new RectF(-r, -r, r, r);
        canvas.drawOval(colorRect, ringPaint);
        canvas.drawCircle(0, 0, ringRadius, markerPaint);
        if (highlighted) {
            int markerColor = markerPaint.getColor();
            markerPaint.setStyle(Paint.Style.STROKE);
            markerPaint.setAlpha(highlightStrong ? 0xFF : 0x80);
            // The outline sits one stroke width outside the marker; FILL and the saved color,
            // alpha included, are put back so the next frame draws the marker as before.
            canvas.drawCircle(0, 0, ringRadius + markerPaint.getStrokeWidth(), markerPaint);
            markerPaint.setStyle(Paint.Style.FILL);
            markerPaint.setColor(markerColor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(center * 2, size * 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both offsets are from the view center, since size equals center after construction.
        float x = event.getX() - center;
        float y = event.getY() - size;


        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                float angle = (float) Math.atan2(y, x);
                // need to turn angle [-PI ... PI] into unit [0....1]
                float unit = angle / 6.283185f;
                // Example: a touch straight below the center gives atan2 of PI/2 and unit 0.25,
                // the same place where the sweep gradient, running clockwise from the positive x
                // axis, shows that color.
                if (unit < 0) {
                    unit += 1;
                }
                markerPaint.setColor(colorAt(gradientColors, unit));
                listener.onSelectionChanged(markerPaint.getColor());

                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                break;
        }

        // Returning true for every action, ACTION_DOWN included, keeps the following move events
        // coming to this view; only moves change the color.
        return true;
    }
}
