/*
 * Draws outlined text: each onDraw paints the glyphs twice with the view's own TextPaint, first as
 * a 3-pixel white stroke and then as a fill in the color read from the TextViewWithBorder
 * attributes.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.veldanix.ligaultras.R;

public class TextViewWithBorder extends AppCompatTextView {

    int color;

    public TextViewWithBorder(Context context) {
        super(context);
        initView();
    }


    public TextViewWithBorder(Context context, AttributeSet attrs){
        super(context, attrs);
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TextViewWithBorder, 0, 0);
        try {
            // Index 0 is the styleable's first attribute; if it is absent the color is 0 (fully
            // transparent), and the one-argument constructor never sets it.
            color = typedArray.getColor(0, 0);
        } finally {
            typedArray.recycle();
        }
        initView();
    }

    private void initView() {

    }

    @Override
    public void onDraw(Canvas canvas){
        TextPaint textPaint = getPaint();
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeMiter(10);
        setTextColor(Color.WHITE);
        textPaint.setStrokeWidth(3);
        super.onDraw(canvas);

        // Style goes back to FILL because getPaint returns the paint shared with every later draw.
        textPaint.setStyle(Paint.Style.FILL);
        setTextColor(color);
        super.onDraw(canvas);

    }

}
