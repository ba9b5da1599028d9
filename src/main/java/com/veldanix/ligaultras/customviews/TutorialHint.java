/*
 * Shows a tutorial hint, a text and an image inflated from a layout, that slides in from the right
 * while fading in. setData fills the views and parks the hint invisible behind a left padding.
 * show then runs a 900 ms animation that shrinks the padding to 0 and raises the alpha.
 */
package com.veldanix.ligaultras.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldanix.ligaultras.R;

public class TutorialHint extends LinearLayout { // hints start pushed out by a left padding of their own width
    // After show() was called the padding shrinks to 0 and they fade into view

    TextView text;
    ImageView image;

    /**
     * Alias for this view, used inside the anonymous Animation, where this would mean the
     * Animation.
     */
    View thisView = this;

    public TutorialHint(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_tutorial_hint, this);
        ButterKnife.bind(view);
    }

    public TutorialHint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_tutorial_hint, this);
        ButterKnife.bind(view);
    }

    public TutorialHint(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_tutorial_hint, this);
        ButterKnife.bind(view);
    }

    public void setData(String textStr, int imageRes){
        text.setText(textStr);
        image.setImageResource(imageRes);

        this.setVisibility(View.INVISIBLE);
        this.setAlpha(0.1f);
        // getWidth() is 0 before layout, so a call made then leaves no offset until show animates
        // one.
        this.setPadding(this.getWidth(), 0, 0, 0);

    }

    public void show(){

        this.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Padding factor goes from 1 (hidden) to 0 (fully shown)
                thisView.setPadding( (int)(getWidth() * (1 - interpolatedTime)), 0, 0, 0);
                // Squaring makes the fade lag behind the slide: at interpolatedTime 0.5, a 300 px
                // wide hint has 150 px of padding and alpha 0.25.
                thisView.setAlpha(interpolatedTime*interpolatedTime);
            }
        };
        animation.setDuration(900); // in ms
        thisView.startAnimation(animation);

    }

}
