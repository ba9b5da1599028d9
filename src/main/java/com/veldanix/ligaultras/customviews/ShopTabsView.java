/*
 * A six-section shop tab bar that inflates its own layout into itself. Each unselected tab
 * background, the selected-tab highlight and any promotion badge is placed by a left margin of the
 * section's ordinal times one fixed tab step, so a Section's enum order is its slot on screen. The
 * press handlers, wired by ShopTabsView_ViewBinding, move the highlight to the pressed section and
 * then notify an optional listener. Two alert icons are shown or hidden on request.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.veldanix.ligaultras.R;

public class ShopTabsView extends RelativeLayout {

    /**
     * Filled by ButterKnife.bind in initShopTabsView; this field and the two alert fields are null
     * until that call.
     */
    ImageView selectedTabIw;

    ImageView dailyCashAlertIw;

    ImageView dailyGoldAlertIw;

    /**
     * One id per Section in enum order; initUnselectedTabs indexes this array by loop counter up
     * to Section.values().length, so it must hold at least as many ids as there are sections.
     */
    private final int[] unselectedTabBgIds = {R.id.shoptabs_unselectedtab_bg1, R.id.shoptabs_unselectedtab_bg2, R.id.shoptabs_unselectedtab_bg3,
        R.id.shoptabs_unselectedtab_bg4, R.id.shoptabs_unselectedtab_bg5, R.id.shoptabs_unselectedtab_bg6};

    /**
     * Horizontal step between tab slots, in pixels. Slot n sits at n times this value; with a step
     * of 100 px, TRAINER (ordinal 4) gets a 400 px left margin.
     */
    private final int tabLeftMargin;

    private final int promotionWidth;

    private final int promotionHeight;

    private OnSectionClickListener onSectionClickListener;

    private RelativeLayout rootView;

    public ShopTabsView(Context context) {
        super(context);

        // The dimensions are read before initShopTabsView because initUnselectedTabs already uses
        // tabLeftMargin; getDimension returns float pixels, which the cast truncates.
        tabLeftMargin = (int) getResources().getDimension(R.dimen.shoptabs_tab_leftmargin);
        promotionWidth = (int) getResources().getDimension(R.dimen.shoptabs_promotion_width);
        promotionHeight = (int) getResources().getDimension(R.dimen.shoptabs_promotion_height);

        initShopTabsView(context);
    }

    public ShopTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        tabLeftMargin = (int) getResources().getDimension(R.dimen.shoptabs_tab_leftmargin);
        promotionWidth = (int) getResources().getDimension(R.dimen.shoptabs_promotion_width);
        promotionHeight = (int) getResources().getDimension(R.dimen.shoptabs_promotion_height);

        initShopTabsView(context);
    }

    public void setOnSectionClickListener(OnSectionClickListener onSectionClickListener) {
        this.onSectionClickListener = onSectionClickListener;
    }

    private void initShopTabsView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_shopscreentabs, this);
        // inflate with a parent returns that parent, so view and rootView are this same
        // ShopTabsView.
        rootView = (RelativeLayout) view;

        // Binds the three image fields and attaches the six tab press handlers.
        ButterKnife.bind(view);

        initUnselectedTabs(view);
    }

    private void initUnselectedTabs(View view) {
        int sectionSize = ShopTabsView.Section.values().length;

        for (int i = 0; i < sectionSize; i++) {
            ImageView iv = (ImageView) view.findViewById(unselectedTabBgIds[i]);
            // The cast assumes each tab background is a direct child of a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv.getLayoutParams();
            params.setMargins(tabLeftMargin * i, 0, 0, 0);
            iv.setLayoutParams(params);
        }
    }

    /**
     * Handles a click on the gold tab: the highlight moves first, then the listener is told if one
     * is set. The five handlers below follow the same order.
     */
    public void onGoldContainerPressed() {
        moveSelectedTabToPosition(Section.GOLD.ordinal());

        if (this.onSectionClickListener != null) {
            this.onSectionClickListener.onSectionClick(Section.GOLD);
        }
    }

    public void onCashContainerPressed() {
        moveSelectedTabToPosition(Section.CASH.ordinal());

        if (this.onSectionClickListener != null) {
            this.onSectionClickListener.onSectionClick(Section.CASH);
        }
    }

    public void onSpecialContainerPressed() {
        moveSelectedTabToPosition(Section.SPECIAL.ordinal());

        if (this.onSectionClickListener != null) {
            this.onSectionClickListener.onSectionClick(Section.SPECIAL);
        }
    }

    /**
     * Handles a click on the upgrades container and selects Section.UPGRADES.
     */
    public void onEnergyContainerPressed() {
        moveSelectedTabToPosition(Section.UPGRADES.ordinal());

        if (this.onSectionClickListener != null) {
            this.onSectionClickListener.onSectionClick(Section.UPGRADES);
        }
    }

    public void onTrainerContainerPressed() {
        moveSelectedTabToPosition(Section.TRAINER.ordinal());

        if (this.onSectionClickListener != null) {
            this.onSectionClickListener.onSectionClick(Section.TRAINER);
        }
    }

    public void onAnniversaryContainerPressed() {
        moveSelectedTabToPosition(Section.ANNIVERSARY.ordinal());

        if (this.onSectionClickListener != null) {
            this.onSectionClickListener.onSectionClick(Section.ANNIVERSARY);
        }
    }

    /**
     * Uses the same margin rule as the unselected backgrounds, so the highlight lines up exactly
     * over slot sectionPosition.
     */
    private void moveSelectedTabToPosition(int sectionPosition) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) selectedTabIw.getLayoutParams();
        params.setMargins(tabLeftMargin * sectionPosition, 0, 0, 0);
        selectedTabIw.setLayoutParams(params);
    }

    public void showDailyGoldAlert(boolean show) {
        dailyGoldAlertIw.setVisibility(show ? VISIBLE : GONE);
    }

    public void showDailyCashAlert(boolean show) {
        dailyCashAlertIw.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Each call adds a new badge tagged with its section; calling twice for one section stacks two
     * badges, and this class never removes them.
     */
    public void addPromotionToSection(Section section) {
        ImageView promotionIw = new ImageView(getContext());
        promotionIw.setTag(section);
        promotionIw.setImageResource(R.drawable.ic_promotion_alert);
        // The badge must be added before its params are read: addView gives it default
        // RelativeLayout params, which the next two calls cast and change.
        rootView.addView(promotionIw);
        setPromotionImageWidthAndHeight(promotionIw);
        movePromotionToPosition(section.ordinal(), promotionIw);
    }

    private void setPromotionImageWidthAndHeight(ImageView promotionIw) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) promotionIw.getLayoutParams();
        params.width = promotionWidth;
        params.height = promotionHeight;
        promotionIw.setLayoutParams(params);
    }

    private void movePromotionToPosition(int sectionPosition, ImageView promotionIw) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) promotionIw.getLayoutParams();
        params.setMargins(tabLeftMargin * sectionPosition, 0, 0, 0);
        promotionIw.setLayoutParams(params);
    }

    /**
     * Receives the section of a pressed tab, after the highlight has already moved to it.
     */
    public interface OnSectionClickListener {
        void onSectionClick(Section section);
    }

    /**
     * Ordinal order is layout order: each constant's ordinal picks both its margin slot and its
     * unselected background id.
     */
    public enum Section {
        GOLD,
        CASH,
        SPECIAL,
        UPGRADES,
        TRAINER,
        ANNIVERSARY
    }
}
