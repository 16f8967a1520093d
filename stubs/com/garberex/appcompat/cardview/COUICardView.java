/*
 * Stand-in for the vendor class com.garberex.appcompat.cardview.COUICardView (the vendor UI
 * library's card), built on Material's MaterialCardView.
 */
package com.garberex.appcompat.cardview;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

public class COUICardView extends MaterialCardView {

    public COUICardView(Context context) {
        super(context);
    }

    public COUICardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUICardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
