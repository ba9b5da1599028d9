/*
 * Shows a competition badge made of an icon image, an optional trophy image and a bordered
 * division-number label, all taken from the inflated layout. setType first hides all three parts.
 * It then reveals the icon, and the trophy with its matching drawable for most tournament types.
 * The icon can be replaced afterwards with setWorldIcon or setFlagIcon, and the label text set
 * with setDivisionNumber.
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

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.domain.TournamentType;
import com.veldanix.ligaultras.utils.FlagUtils;

public class CompetitionView extends RelativeLayout {

    @BindView(R.id.competition_layout)
    RelativeLayout competitionLayout;
    @BindView(R.id.competition_image)
    ImageView competitionIw;
    @BindView(R.id.trophy_image)
    ImageView trophyIw;
    @BindView(R.id.division_nr_with_border)
    TextViewWithBorder divisionNrWithBorderTw;

    public CompetitionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CompetitionView(Context context) {
        super(context, null);
        initView(context);
    }

    /**
     * When a root is given and attachment is on, inflate attaches the layout's children to this
     * view and returns this view. ButterKnife.bind therefore fills the annotated fields of this
     * object, and every setter below relies on that having run in the constructor.
     */
    private void initView(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.view_competition, this);
        ButterKnife.bind(view);
    }

    /**
     * Visibility is reset on every call, so the result depends only on the last type passed, and a
     * null type, or one that no branch matches, leaves all three parts GONE. CHAMPIONSHIP shows
     * only the world icon. Every other type in the chain also shows its own trophy drawable.
     */
    public void setType(final TournamentType type) {

        setAllGone();

        if (type == TournamentType.INTERNATIONAL_SUPER_CUP) {
            competitionIw.setVisibility(VISIBLE);
            trophyIw.setVisibility(VISIBLE);
            setWorldIcon();
            trophyIw.setImageResource(R.drawable.international_super_cup);
        } else if (type == TournamentType.INTERNATIONAL_CUP) {
            competitionIw.setVisibility(VISIBLE);
            trophyIw.setVisibility(VISIBLE);
            setWorldIcon();
            trophyIw.setImageResource(R.drawable.international_cup);
        } else if (type == TournamentType.LIGAULTRAS_CUP) {
            competitionIw.setVisibility(VISIBLE);
            trophyIw.setVisibility(VISIBLE);
            setWorldIcon();
            trophyIw.setImageResource(R.drawable.ligaultras_cup);
        } else if (type == TournamentType.SUPER_CUP) {
            competitionIw.setVisibility(VISIBLE);
            trophyIw.setVisibility(VISIBLE);
            setWorldIcon();
            trophyIw.setImageResource(R.drawable.super_cup);
        } else if (type == TournamentType.CHAMPIONS_CUP) {
            competitionIw.setVisibility(VISIBLE);
            trophyIw.setVisibility(VISIBLE);
            setWorldIcon();
            trophyIw.setImageResource(R.drawable.champions_cup);
        } else if (type == TournamentType.NATIONAL_CUP) {
            competitionIw.setVisibility(VISIBLE);
            trophyIw.setVisibility(VISIBLE);
            setWorldIcon();
            trophyIw.setImageResource(R.drawable.national_cup);
        } else if (type == TournamentType.CHAMPIONSHIP) {
            competitionIw.setVisibility(VISIBLE);
            setWorldIcon();
        } else if (type == TournamentType.WORLD_CUP) {
            competitionIw.setVisibility(VISIBLE);
            trophyIw.setVisibility(VISIBLE);
            setWorldIcon();
            trophyIw.setImageResource(R.drawable.world_cup);
        } else if (type == TournamentType.ELITE_CUP) {
            competitionIw.setVisibility(VISIBLE);
            trophyIw.setVisibility(VISIBLE);
            setWorldIcon();
            trophyIw.setImageResource(R.drawable.elite_cup);
        }
        // This check stands outside the chain above, but no earlier branch matches FRIENDLY, so it
        // acts as one more case that shows only the world icon.
        if (type == TournamentType.FRIENDLY) {
            competitionIw.setVisibility(VISIBLE);
            setWorldIcon();
        }
    }

    public void setWorldIcon() {
        competitionIw.setImageResource(R.drawable.ic_new_competitions);
    }

    /**
     * A code with no entry in FlagUtils.FLAG_MAP leaves the current icon unchanged.
     */
    public void setFlagIcon(final String countryCode) {
        if (FlagUtils.FLAG_MAP.get(countryCode) != null) {
            competitionIw.setImageResource(FlagUtils.FLAG_MAP.get(countryCode));
        }
    }

    /**
     * Ids of zero or below are ignored and the previous text stays, while 3 becomes "3". Only the
     * text is set here; the label's visibility is left as setType left it.
     */
    public void setDivisionNumber(final int divisionId) {
        if (divisionId <= 0) {
            return;
        }
        divisionNrWithBorderTw.setText(Integer.toString(divisionId));
    }

    /**
     * Serves as the reset step of setType before any part is made visible again.
     */
    private void setAllGone() {
        competitionIw.setVisibility(GONE);
        trophyIw.setVisibility(GONE);
        divisionNrWithBorderTw.setVisibility(GONE);
    }

}
