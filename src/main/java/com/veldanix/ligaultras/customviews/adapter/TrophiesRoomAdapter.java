/*
 * Feeds a ViewPager with one inflated item_trophies_room layout per Trophies entry, each showing a
 * filled or empty trophy image and the owned amount. Taps report the trophy's name. Page width is
 * fixed in the constructor as a fraction of the screen width. updateTrophyList replaces the data
 * and refreshes the pager, and getTotalPagesWidth gives the pixel width needed to show every item.
 */
package com.veldanix.ligaultras.customviews.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Trophies;
import com.veldanix.ligaultras.utils.DimenUtils;
import com.veldanix.ligaultras.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class TrophiesRoomAdapter extends PagerAdapter {
    private Context context;
    private List<Trophies> trophyItemList;
    private LayoutInflater layoutInflater;
    private final ItemClickListener itemClickListener;
    private final float pageWidth;

    /**
     * Item width handed to DimenUtils.convertDpToPixel both here in calculatePageWidth and in
     * getTotalPagesWidth, so the two sizes stay consistent.
     */
    private static final float ITEM_WIDTH = 55;

    public interface ItemClickListener {
        void onItemClicked(View view, String trophyName);
    }

    public TrophiesRoomAdapter(Context context, final ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;

        this.pageWidth = this.calculatePageWidth(context);

        this.layoutInflater = LayoutInflater.from(context);
        this.trophyItemList = new ArrayList<>();
    }

    /**
     * Returns the converted item width divided by the default display's pixel width, which
     * ViewPager takes as a fraction of its width; if the conversion gives 110px on a 1080px
     * screen, each page is about 0.10 of the pager.
     */
    private float calculatePageWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final int width = size.x;

        final float itemWidth = DimenUtils.convertDpToPixel(ITEM_WIDTH, context);
        return itemWidth / width;
    }

    public float getTotalPagesWidth() {
        // Converts ITEM_WIDTH again on each call instead of caching it; 12 trophies at 110px gives
        // 1320px.
        return this.getCount() * DimenUtils.convertDpToPixel(ITEM_WIDTH, context);
    }

    public void updateTrophyList(final List<Trophies> updatedTrophyItemList) {
        // Null input is ignored entirely, while an empty list clears every page.
        if (updatedTrophyItemList != null) {
            this.trophyItemList.clear();
            this.trophyItemList.addAll(updatedTrophyItemList);

            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.trophyItemList.size();
    }

    @Override
    public float getPageWidth(int position) {
        return this.pageWidth;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false because the layout is added to the container explicitly
        // below.
        LinearLayout trophyLayout = (LinearLayout) this.layoutInflater.inflate(R.layout.item_trophies_room, container, false);
        ImageView imageView = trophyLayout.findViewById(R.id.trophiesroom_item_image);
        TextView qtyText = trophyLayout.findViewById(R.id.trophiesroom_item_qty);

        final Trophies trophyItem = this.trophyItemList.get(position);
        String key = trophyItem.getType();

        // An unknown type keeps the layout's default image and quantity text and gets no click
        // listener, but still occupies its position.
        if (ImageUtils.TROPHY_MAP.containsKey(key)) {
            // An amount of zero or below selects the empty image from EMPTY_TROPHY_MAP.
            if (trophyItem.getAmount() > 0) {
                imageView.setImageResource(ImageUtils.TROPHY_MAP.get(key));
            } else {
                imageView.setImageResource(ImageUtils.EMPTY_TROPHY_MAP.get(key));
            }

            imageView.setOnClickListener(v -> itemClickListener.onItemClicked(imageView, trophyItem.getName()));

            // Converted to a String because TextView.setText(int) would treat the number as a
            // resource id.
            qtyText.setText(Integer.toString(trophyItem.getAmount()));
        }

        // The inflated layout is both the added child and the returned page key, matching the
        // identity check in isViewFromObject.
        container.addView(trophyLayout, 0);

        return trophyLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
