/*
 * Shows a row of five lightning icons in which the first n are lit yellow and the rest use an
 * unlit drawable chosen by DisabledLightningType. initView fills the image array from the inflated
 * layout. Every redraw goes through deselectAll before icons are lit, so the array, the count and
 * the type must be set before either method runs.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldanix.ligaultras.R;

public class LightningBarView extends LinearLayout {

    private ImageView[] lightningIwArray;
    private int numberOfLightnings;
    private DisabledLightningType disabledLightningType;

    public LightningBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        deselectAll();
    }

    public LightningBarView(Context context) {
        super(context, null);
        initView(context);
        deselectAll();
    }

    /**
     * The type is set to GREY first, so the constructor's deselectAll call draws grey icons.
     * numberOfLightnings must match the length of both arrays, and index i holds the view for
     * imgRes[i].
     */
    private void initView(Context context) {
        disabledLightningType = DisabledLightningType.GREY;
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view;

        final int[] imgRes = new int[]{R.id.lightningbar_lightning_one, R.id.lightningbar_lightning_two,
                R.id.lightningbar_lightning_three, R.id.lightningbar_lightning_four,
                R.id.lightningbar_lightning_five};
        numberOfLightnings = 5;
        lightningIwArray = new ImageView[5];

        view = inflater.inflate(R.layout.view_lightningbar, this);
        for (int i = 0; i < numberOfLightnings; i++) {
            lightningIwArray[i] = view.findViewById(imgRes[i]);
        }

    }

    /**
     * Only stores the type. Icons already drawn keep their look until the next setLightnings call
     * redraws them.
     */
    public void setDisabledLightningType(DisabledLightningType disabledLightningType) {
        this.disabledLightningType = disabledLightningType;
    }

    /**
     * Amounts outside 0 to 5 are ignored and the current display stays. For example, amount 3
     * resets all five to unlit and then lights indices 0 to 2, while amount 0 leaves all five
     * unlit.
     */
    public void setLightnings(final int amount) {
        if (amount < 0 || amount > numberOfLightnings) return;

        deselectAll();
        for (int i = 0; i < amount; i++) {
            lightningIwArray[i].setImageResource(R.drawable.ic_lightning_yellow);
        }
    }

    /**
     * GREY and DARK_GREEN each have their own drawable. DARK_GREY reaches the else branch and gets
     * the inactive bonus drawable.
     */
    private void deselectAll() {
        for (int i = 0; i < numberOfLightnings; i++) {
            if (disabledLightningType == DisabledLightningType.GREY) {
                lightningIwArray[i].setImageResource(R.drawable.ic_lightning_grey);
            } else if (disabledLightningType == DisabledLightningType.DARK_GREEN) {
                lightningIwArray[i].setImageResource(R.drawable.ic_lightning_darkgreen);
            }else{
                lightningIwArray[i].setImageResource(R.drawable.ic_speech_bonus_inactive);
            }
        }
    }

    public enum DisabledLightningType{
        GREY, DARK_GREEN, DARK_GREY
    }

}
