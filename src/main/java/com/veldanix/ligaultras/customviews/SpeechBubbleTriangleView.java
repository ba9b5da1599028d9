/*
 * Draws a filled triangle that spans the view's full width along the top edge and comes to a point
 * at the bottom centre, like a speech bubble's tail. The paint starts black and setColor changes
 * it.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SpeechBubbleTriangleView extends View {

    private Paint paint;

    private Path trianglePath;

    public SpeechBubbleTriangleView(Context context) {
        super(context);
        initSpeechBubbleTriangleView(context);
    }

    public SpeechBubbleTriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSpeechBubbleTriangleView(context);
    }

    private void initSpeechBubbleTriangleView(Context context) {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.BLACK);
        this.trianglePath = new Path();
    }

    public void setColor(int color) {
        this.paint.setColor(color);
        requestLayout();
    }

    @Override
    public void draw(Canvas canvas) {
        // The triangle is drawn after super.draw, so it lies on top of any background.
        super.draw(canvas);

        int w = getWidth();
        int h = getHeight();

        // Start from an empty path so triangles from earlier draws don't pile up
        this.trianglePath.reset();
        // For a 40 by 20 view the path runs from (0,0) to (40,0), down to the apex at (20,20) and
        // back to (0,0).
        this.trianglePath.moveTo(0, 0);
        this.trianglePath.rLineTo(w, 0);
        this.trianglePath.rLineTo(-w/2, h);
        this.trianglePath.rLineTo(-w/2, -h);
        this.trianglePath.close();
        canvas.drawPath(this.trianglePath, this.paint);
    }
}
