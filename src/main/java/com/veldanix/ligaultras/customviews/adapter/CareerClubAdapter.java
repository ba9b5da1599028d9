/*
 * Feeds a ViewPager with one ImageView per Trophy, showing the filled or empty image from the
 * ImageUtils maps and reporting taps with a message looked up by trophy type. The constructor
 * fixes the item and page widths once from the screen width. updateItems replaces the list and
 * triggers the pager refresh, after which instantiateItem and destroyItem add and remove views by
 * position. getTotalPagesWidth lets a caller size the pager so every item fits.
 */
package com.veldanix.ligaultras.customviews.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.veldanix.ligaultras.api.homescreen.model.Trophy;
import com.veldanix.ligaultras.utils.DimenUtils;
import com.veldanix.ligaultras.utils.ImageUtils;
import com.veldanix.ligaultras.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CareerClubAdapter extends PagerAdapter {
    private Context context;
    private List<Trophy> itemList;
    /**
     * Pixel width of one item, from DimenUtils for 65. It feeds both the page fraction and
     * getTotalPagesWidth, so changing it changes both together.
     */
    private final float itemWidth;
    private final float pageWidth;
    private final ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClicked(View view, String trophyCode);
    }

    public CareerClubAdapter(Context context, final ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;

        // width of individual item
        this.itemWidth = DimenUtils.convertDpToPixel(65, context);

        // page width is calculated according to the width of individual item and width of screen. With this, entire pager width is calculated
        this.pageWidth = this.calculatePageWidth(context, this.itemWidth);

        this.itemList = new ArrayList<>();
    }

    /**
     * ViewPager reads getPageWidth as a fraction of its own width, so this divides the item width
     * by the default display's pixel width: a 130px item on a 1080px-wide screen gives about 0.12,
     * roughly eight items per screen-wide pager.
     */
    private float calculatePageWidth(Context context, final float itemWidth) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final int width = size.x;

        return itemWidth / width;
    }

    public void updateItems(final List<Trophy> updatedItemList) {
        // A null list leaves the current items and skips the refresh, while an empty list clears
        // the pager.
        if (updatedItemList != null) {
            this.itemList.clear();
            this.itemList.addAll(updatedItemList);

            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.itemList.size();
    }

    /**
     * Full strip width in pixels, for example 10 items of 130px gives 1300px, and 0 when the list
     * is empty.
     */
    public float getTotalPagesWidth() {
        return this.getCount() * itemWidth;
    }

    @Override
    public float getPageWidth(int position) {
        return this.pageWidth;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView imageView = new ImageView(this.context);
        final Trophy trophiesItem = this.itemList.get(position);
        String key = trophiesItem.getType();

        // A type missing from TROPHY_MAP still gets a page, so positions stay aligned with the
        // list, but it has no image and no click listener.
        if (ImageUtils.TROPHY_MAP.containsKey(key)) {
            if (trophiesItem.getStatus()){
                imageView.setImageResource(ImageUtils.TROPHY_MAP.get(key));
            } else {
                imageView.setImageResource(ImageUtils.EMPTY_TROPHY_MAP.get(key));
            }

            // The listener receives the tapped image view plus the message mapped from the
            // trophy's type, not the type itself.
            imageView.setOnClickListener(v -> itemClickListener.onItemClicked(imageView, StringUtils.TROPHIES_MESSAGES_MAP.get(trophiesItem.getType())));
        }
        // The view is returned as the page key as well, which is why isViewFromObject can compare
        // by identity.
        container.addView(imageView, 0);

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem only ever returns ImageViews.
        container.removeView((ImageView) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
