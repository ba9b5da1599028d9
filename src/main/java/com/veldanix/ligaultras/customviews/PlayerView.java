/*
 * Inflates a player layout into itself and offers setters that color, resize, show or hide its
 * parts: the player image with its rounded background, an influence text, a speech bubble triangle
 * and an MVP badge. ButterKnife fills the view fields during construction, and every setter
 * depends on that binding having run. setColor applies one color to the image background, the
 * triangle and the text together. setPlayerMvp also moves the image and the triangle by a small
 * margin. The player id is only stored so callers can read it back.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.utils.DimenUtils;

public class PlayerView extends LinearLayout {

    TextView playerInfluenceTw;

    ImageView playerIw;

    ImageView mvpIw;

    RelativeLayout playerImageContainer;

    SpeechBubbleTriangleView speechBubbleTriangleView;

    /**
     * Only stored and returned to callers; nothing in this view reads it.
     */
    private int playerId;

    public PlayerView(Context context) {
        super(context, null);
        initPlayerView(context);
    }

    public PlayerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPlayerView(context);
    }

    /**
     * Inflating with this as the root attaches the layout and returns this view, so ButterKnife
     * binds this view's own fields. Binding must come before setColor, which uses three of the
     * bound views. Black is the starting color until a caller sets another.
     */
    private void initPlayerView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_player, this);
        ButterKnife.bind(view);
        setColor(Color.BLACK);
    }

    /**
     * Shows or removes the triangle; GONE also gives up its layout space.
     */
    public void setActiveEnabled(boolean activeEnabled) {
        if (activeEnabled) {
            speechBubbleTriangleView.setVisibility(View.VISIBLE);
        } else {
            speechBubbleTriangleView.setVisibility(View.GONE);
        }
    }

    public void setColor(int color) {
        // The image's background is cast to GradientDrawable, so the layout must give it a shape
        // drawable; any other drawable type throws ClassCastException.
        GradientDrawable playerRoundedBg = (GradientDrawable) playerIw.getBackground();
        playerRoundedBg.setColor(color);
        speechBubbleTriangleView.setColor(color);
        playerInfluenceTw.setTextColor(color);
    }

    public void setPlayerInfluence(String influence) {
        playerInfluenceTw.setText(influence);
    }

    /**
     * Takes a dimension resource id, not pixels, and uses it for both height and width so the
     * picture stays square; the float pixel value is cut to an int.
     */
    public void setPlayerPictureSize(int dimenRessource){
        float height = getResources().getDimension(dimenRessource);

        playerIw.getLayoutParams().height = (int) height;
        playerIw.getLayoutParams().width = (int) height;
        playerIw.requestLayout();
    }

    public ImageView getPlayerIw() {
        return playerIw;
    }

    /**
     * Margins are added when the badge is shown; hiding it does not take them away.
     */
    public void setPlayerMvp(boolean playerMvp) {
        if(playerMvp){
            mvpIw.setVisibility(VISIBLE);
            setMarginsForPlayerImageAndTriangle();
        } else {
            mvpIw.setVisibility(GONE);
        }
    }

    private void setMarginsForPlayerImageAndTriangle() {
        LinearLayout.LayoutParams params;
        // A 5 dp offset converted to pixels through DimenUtils, used for the image's left and top
        // and the triangle's left.
        int margin = (int) DimenUtils.convertDpToPixel(5, getContext());
        // The image sits in a RelativeLayout and the triangle in a LinearLayout, so the two params
        // objects are cast to different types; moving either view to another parent type breaks
        // these casts.
        RelativeLayout.LayoutParams rparams =
                (RelativeLayout.LayoutParams) playerIw.getLayoutParams();

        rparams.setMargins(margin, margin, 0, 0);
        playerIw.setLayoutParams(rparams);

        params = (LayoutParams) speechBubbleTriangleView.getLayoutParams();
        params.setMargins(margin, 0, 0, 0);
        speechBubbleTriangleView.setLayoutParams(params);

        playerIw.requestLayout();
        speechBubbleTriangleView.requestLayout();
    }

    public void setPlayerInfluenceEnabled(boolean playerInfluenceEnabled) {
        if(playerInfluenceEnabled) {
            playerInfluenceTw.setVisibility(VISIBLE);
        } else {
            playerInfluenceTw.setVisibility(GONE);
        }
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public int getPlayerId() {
        return playerId;
    }

    /**
     * Loads the pulse animation on every call and plays it on the whole view.
     */
    public void animatePlayer(){
        Animation pulse = AnimationUtils.loadAnimation(getContext(), R.anim.pulse_playerview);
        startAnimation(pulse);
    }
}
