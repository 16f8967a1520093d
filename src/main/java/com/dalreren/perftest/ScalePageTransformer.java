/*
 * Scales ViewPager2 pages by their distance from the centre, shrinking neighbours to minScale and
 * moving the pivot toward the centred page.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class ScalePageTransformer implements ViewPager2.PageTransformer {
    private float minScale;

    public ScalePageTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        int pageWidth = page.getWidth();
        // Integer division: a width of 101 gives a pivot of 50.
        page.setPivotY(page.getHeight() / 2);
        page.setPivotX(pageWidth / 2);

        if (position < -1) {
            page.setScaleX(minScale);
            page.setScaleY(minScale);
            page.setPivotX(pageWidth);
        } else if (position <= 1) {
            if (position < 0) {
                // Linear from minScale at -1 to 1 at 0; with minScale 0.8 and position -0.5, the
                // scale is 0.9 and the pivot sits at 0.75 of the width.
                float scaleFactor = (1 + position) * (1 - minScale) + minScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(pageWidth * (0.5f + 0.5f * (-position)));
            } else {
                float scaleFactor = (1 - position) * (1 - minScale) + minScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(pageWidth * (0.5f * (1 - position)));
            }
        } else {
            // Pages past the right neighbour pivot on their left edge.
            page.setPivotX(0);
            page.setScaleX(minScale);
            page.setScaleY(minScale);
        }
    }
}
