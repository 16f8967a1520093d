/*
 * Scales ViewPager2 pages by their position. The centred page (position 0) is full size, and pages
 * shrink linearly to scale at ±1 and stay at scale beyond that. The X pivot shifts so that side
 * pages shrink toward the centre of the pager.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class ScalePageTransformer2 implements ViewPager2.PageTransformer {

    private final float scale;

    public ScalePageTransformer2(float scale) {
        this.scale = scale;
    }

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        page.setPivotY((float) page.getHeight() / 2);
        page.setPivotX((float) pageWidth / 2);

        if (position < -1.0F) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setScaleX(scale);
            page.setScaleY(scale);

            // Right-edge pivot matches the pivot that the [-1,0) branch reaches at -1.
            page.setPivotX(pageWidth);
        } else if (position <= 1.0F) { // [-1,1]
            if (position < 0.0F) { // [-1,0)
                // Example with scale 0.8 and position -0.5: 0.2 * 0.5 + 0.8 = 0.9.
                float scaleFactor = (1 - scale) * (position + 1) + scale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);

                // The pivot moves from half the width at 0 to the full width at -1, so a left page
                // shrinks toward its right edge.
                page.setPivotX(pageWidth * (0.5f * -position + 0.5f));
            } else { // [0,1]
                float scaleFactor = (1 - scale) * (1 - position) + scale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);

                // The pivot moves from half the width at 0 to 0 at 1, so a right page shrinks
                // toward its left edge.
                page.setPivotX(pageWidth * (0.5f * (1 - position)));
            }
        } else { // (1,+Infinity]
            page.setPivotX(0);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
