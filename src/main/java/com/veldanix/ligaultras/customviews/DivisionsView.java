/*
 * Shows a division badge. setType hides the own-club image and the number label, then picks one of
 * seven division drawables for the main icon. setOwnClubIcon reveals the club image, loading it
 * with Glide from Helper.getUserClubUrl(), and shows the label with text chosen by the caller. The
 * single icon setters can also be called directly to change the drawable without touching
 * visibility.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.domain.DivisionType;
import com.veldanix.ligaultras.utils.Helper;

public class DivisionsView extends RelativeLayout {

    @BindView(R.id.competition_layout)
    RelativeLayout competitionLayout;
    @BindView(R.id.competition_image)
    ImageView competitionIw;
    @BindView(R.id.own_club_image)
    ImageView own_club_image;
    @BindView(R.id.division_nr_with_border)
    TextViewWithBorder divisionNrWithBorderTw;

    public DivisionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DivisionsView(Context context) {
        super(context, null);
        initView(context);
    }

    /**
     * Uses the same inflate-then-bind pattern as CompetitionView: inflate returns this view, so
     * the fields of this object are bound.
     */
    private void initView(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.view_division, this);
        ButterKnife.bind(view);
    }

    private void setAllGone() {
        own_club_image.setVisibility(GONE);
        divisionNrWithBorderTw.setVisibility(GONE);
    }

    public void setFlagIcon(final String countryCode) {
    }

    /**
     * Accepts any label text, unlike setDivisionNumber. The Glide request is tied to this view's
     * context.
     */
    public void setOwnClubIcon(final String divisionClassName) {
        own_club_image.setVisibility(VISIBLE);
        Glide.with(getContext()).load(Helper.getUserClubUrl()).into(own_club_image);
        divisionNrWithBorderTw.setVisibility(VISIBLE);
        divisionNrWithBorderTw.setText(divisionClassName);
    }

    /**
     * Maps each DivisionType value to its drawable in order, from Common as division_0 up to
     * Legendary as division_6. A null type only hides the club image and the label, and leaves the
     * previous icon in place, because setAllGone never hides competitionIw.
     */
    public void setType(final DivisionType type) {

        setAllGone();

        if (type == DivisionType.Common) {
            setCommonIcon();
        } else if (type == DivisionType.Bronze) {
            setBronzeIcon();
        } else if (type == DivisionType.Silver) {
            setSilverIcon();
        } else if (type == DivisionType.Gold) {
            setGoldIcon();
        } else if (type == DivisionType.Platinum) {
            setPlatinumIcon();
        } else if (type == DivisionType.Diamond) {
            setDiamondIcon();
        } else if (type == DivisionType.Legendary) {
            setLegendaryIcon();
        }

    }

    public void setCommonIcon() {
        competitionIw.setImageResource(R.drawable.division_0);
    }

    public void setBronzeIcon() {
        competitionIw.setImageResource(R.drawable.division_1);
    }

    public void setSilverIcon() {
        competitionIw.setImageResource(R.drawable.division_2);
    }

    public void setGoldIcon() {
        competitionIw.setImageResource(R.drawable.division_3);
    }

    public void setPlatinumIcon() {
        competitionIw.setImageResource(R.drawable.division_4);
    }

    public void setDiamondIcon() {
        competitionIw.setImageResource(R.drawable.division_5);
    }

    public void setLegendaryIcon() {
        competitionIw.setImageResource(R.drawable.division_6);
    }

    /**
     * Ignores ids of zero or below and shows 2 as "2". Visibility is left unchanged, so after
     * setType the label stays hidden until setOwnClubIcon shows it.
     */
    public void setDivisionNumber(final int divisionId) {
        if (divisionId <= 0) {
            return;
        }
        divisionNrWithBorderTw.setText(Integer.toString(divisionId));
    }

}
