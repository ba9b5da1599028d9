package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

/**
 * Fans a club gains on a win, a draw or a loss.
 */
public class FansGain {
    @SerializedName("win")
    private int win;
    @SerializedName("draw")
    private int draw;
    @SerializedName("loss")
    private int loss;

    FansGain(int win, int draw, int loss) {
        this.win = win;
        this.draw = draw;
        this.loss = loss;
    }

    public int getWin() {
        return win;
    }

    public int getDraw() {
        return draw;
    }

    public int getLoss() {
        return loss;
    }
}
