/*
 * An ImageView that measures itself as a square, using the smaller of its normal measured width
 * and height, and shows its images with rounded corners. It also acts as a Picasso Target: a
 * loaded bitmap is shown with a 4 dp corner radius, and a failed load falls back to a bundled
 * drawable with the same radius.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.utils.DimenUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class SquareImageView extends ImageView implements Target {

    /**
     * Corner radius in pixels for Picasso results, converted once from 4 dp at construction.
     */
    private float defaultCornerRadius;

    public SquareImageView(Context context) {
        super(context);

        initView(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        defaultCornerRadius = DimenUtils.convertDpToPixel(4.0f, context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        // A measured size of 300 by 200 becomes 200 by 200, so the square never exceeds either
        // measured side.
        int finalWidth = width > height ? height : width;

        setMeasuredDimension(finalWidth, finalWidth);
    }

    public void setImageResourceWithRoundedCorners(int resourceId, float cornerRadius) {
        Resources resources = getResources();
        // The resource is decoded to a bitmap because the rounding is done by a
        // RoundedBitmapDrawable, which wraps a bitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resourceId);

        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap);

        roundedBitmapDrawable.setCornerRadius(cornerRadius);

        setImageDrawable(roundedBitmapDrawable);
    }

    public void setImageBitmapWithRoundedCorners(Bitmap bitmap, float cornerRadius) {
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);

        roundedBitmapDrawable.setCornerRadius(cornerRadius);

        setImageDrawable(roundedBitmapDrawable);
    }

    /**
     * Called by Picasso when this view is the load target; the bitmap is wrapped rather than set
     * directly so its corners are rounded.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        setImageBitmapWithRoundedCorners(bitmap, defaultCornerRadius);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        setImageResourceWithRoundedCorners(R.drawable.sample_player_picture, defaultCornerRadius);
    }

    /**
     * No placeholder is applied, so the current image stays until the load succeeds or fails.
     */
    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
