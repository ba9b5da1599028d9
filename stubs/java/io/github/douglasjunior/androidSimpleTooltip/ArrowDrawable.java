// Stand-in for android-simple-tooltip's ArrowDrawable: a filled triangle pointing the given way. Not the library.
package io.github.douglasjunior.androidSimpleTooltip;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ArrowDrawable extends Drawable {
    public static final int LEFT = 0, TOP = 1, RIGHT = 2, BOTTOM = 3, AUTO = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int direction;

    ArrowDrawable(int color, int direction) {
        paint.setColor(color);
        this.direction = direction;
    }

    @Override
    protected void onBoundsChange(Rect b) {
        path.reset();
        switch (direction) {
            case LEFT:
                path.moveTo(b.right, b.top); path.lineTo(b.right, b.bottom); path.lineTo(b.left, b.exactCenterY()); break;
            case RIGHT:
                path.moveTo(b.left, b.top); path.lineTo(b.left, b.bottom); path.lineTo(b.right, b.exactCenterY()); break;
            case TOP:
                path.moveTo(b.left, b.bottom); path.lineTo(b.right, b.bottom); path.lineTo(b.exactCenterX(), b.top); break;
            default:
                path.moveTo(b.left, b.top); path.lineTo(b.right, b.top); path.lineTo(b.exactCenterX(), b.bottom);
        }
        path.close();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
