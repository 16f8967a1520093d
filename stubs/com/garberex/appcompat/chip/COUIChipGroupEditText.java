/*
 * Stand-in for the vendor class com.garberex.appcompat.chip.COUIChipGroupEditText (the text field
 * that a chip group keeps after its chips), on the COUIEditText stand-in: it keeps a minimum width
 * on the chips' row; the vendor's bounds animation has no counterpart. Only the members that the
 * code calls.
 */
package com.garberex.appcompat.chip;

import android.content.Context;

import com.garberex.appcompat.edittext.COUIEditText;

class COUIChipGroupEditText extends COUIEditText {

    COUIChipGroupEditText(Context context) {
        super(context);
    }

    /** The width that the field keeps free when it follows the last chip. */
    int getEdittextMinWidth() {
        return Math.max(getMinWidth(), 0);
    }

    /** Lets the field measure to its text again before the group measures it. */
    void prepareMeasure() {
        forceLayout();
    }

    /** Bounds the field takes in the group's layout; the vendor animates to them, this jumps. */
    void updateChipRealBounds(int left, int top, int right, int bottom, boolean animate) {
        invalidate();
    }
}
