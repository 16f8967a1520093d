/*
 * Builds two animator listeners for a DrawerLayout. The first recolors the scrim on every frame,
 * using an alpha that lerpInt derives from the fixed scrim color's alpha, zero and the animated
 * fraction. The second runs when the animation ends and puts the fixed color back.
 */
package com.dalreren.perftest;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Define the scrim color animations attached to the {@link androidx.drawerlayout.widget.DrawerLayout}
 */
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class DrawerScrimAnimations {
    // Alpha channel of the fixed scrim color, computed once and passed to lerpInt as its first
    // bound on every frame.
    private static final int scrimAlpha = Color.alpha(-1728053248);

    @NonNull
    public static ValueAnimator.AnimatorUpdateListener createScrimListener(@NonNull DrawerLayout drawerLayout) {
        return animation -> {
            int newAlpha = AnimationUtils2.lerpInt(scrimAlpha, 0, animation.getAnimatedFraction());
            int newColor = ArgbConverter.withAlpha(-1728053248, newAlpha);
            drawerLayout.setScrimColor(newColor);
        };
    }

    @NonNull
    public static Animator.AnimatorListener createCloseListener(@NonNull DrawerLayout drawerLayout, @NonNull View drawerView) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                drawerLayout.g(drawerView, false);
                // Resets the scrim to the fixed color, so that a later opening does not start from
                // the faded value the update listener left behind.
                drawerLayout.setScrimColor(-1728053248);
            }
        };
    }
}
