/*
 * Fades a view from fully opaque to fully transparent at an accelerating rate, then hides it with
 * GONE when the fade ends; duration is in milliseconds.
 */
package com.veldanix.ligaultras.utils;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class Animations {

    public static void fadeOutAndHideImage(final View view, int duration)
    {
        Animation fadeOut = new AlphaAnimation(1, 0);

        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(duration);

        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation)
            {
                // An AlphaAnimation only changes drawing, so without this the view would snap back
                // to opaque and keep its layout space after the fade.
                view.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationStart(Animation animation) {}
        });

        view.startAnimation(fadeOut);
    }

}
