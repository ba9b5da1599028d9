/*
 * Shows one bonus line: a title and either a percentage or a money amount, styled bright when
 * active and dim when not. The attribute constructor reads a title and a percent-or-money choice
 * from XML, inflates the layout, binds the three text views and hides whichever value view is not
 * used. setActive then writes the value and colours for the current state, and setTitle can
 * replace the title later.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.utils.NumberUtils;

public class MatchBonusView extends RelativeLayout {
    Context context;
    String title;
    /**
     * Defaults to true when the XML attribute is absent; decides which of tvPercent and tvSalary
     * setActive writes.
     */
    boolean hasPercent;

    TextView tvInfluenceType;
    TextView tvPercent;
    TextView tvSalary;

    public MatchBonusView(Context context) {
        super(context);
        initView(context);
    }

    public MatchBonusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Styled attributes are read before inflating so that setUpViews can use them; recycle in
        // finally returns the TypedArray even when a read throws.
        TypedArray arr = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.MatchBonusView,
                0, 0);

        try {
            title = arr.getString(R.styleable.MatchBonusView_bonus_view_title);
            hasPercent = arr.getBoolean(R.styleable.MatchBonusView_bonus_has_percent, true);
        } finally {
            arr.recycle();
        }

        initView(context);
        setUpViews();
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_bonus, this);
        ButterKnife.bind(view);
    }

    private void setUpViews() {
        if (hasPercent) {
            tvSalary.setVisibility(View.GONE);
            tvPercent.setVisibility(View.VISIBLE);
        } else {
            tvPercent.setVisibility(View.GONE);
            tvSalary.setVisibility(View.VISIBLE);
        }

        // A missing title attribute leaves the layout's own text in place.
        if (title != null) {
            tvInfluenceType.setText(title);
        }
    }

    /**
     * Example: active with value 15 shows "+15%" in the bonus colour, or for a money view "+" with
     * the short form of 15 and a small dollar icon on the right; inactive ignores value and shows
     * "+0%" or "+0" in the dim colour with a shaded icon.
     */
    public void setActive(boolean active, int value) {
        setActiveTitle(active);
        if (active) {
            if (hasPercent) {
                tvPercent.setTextColor(ContextCompat.getColor(context, R.color.influence_bonus_color));
                tvPercent.setText("+" + value + "%");
            } else {
                tvSalary.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_dollar_small,0);
                tvSalary.setCompoundDrawablePadding(5);
                tvSalary.setTextColor(ContextCompat.getColor(context, R.color.influence_bonus_color));
                tvSalary.setText("+" + NumberUtils.convertNumberToShortVersion(value));
            }
        } else {
            if (hasPercent) {
                tvPercent.setTextColor(ContextCompat.getColor(context, R.color.bg_left_margin_match_players));
                tvPercent.setText("+0%");
            } else {
                tvSalary.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_dollar_shade,0);
                tvSalary.setCompoundDrawablePadding(5);
                tvSalary.setTextColor(ContextCompat.getColor(context, R.color.bg_left_margin_match_players));
                tvSalary.setText("+0");
            }
        }
    }

    public void setActiveTitle(boolean active) {
        if (active)
            tvInfluenceType.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
        else
            tvInfluenceType.setTextColor(ContextCompat.getColor(context, R.color.bg_left_margin_match_players));
    }

    public void setTitle(String title) {
        tvInfluenceType.setText(title);
    }
}
