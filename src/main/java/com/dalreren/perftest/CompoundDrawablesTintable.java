package com.dalreren.perftest;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Interface pairing a getter and setter for a ColorStateList tint and a PorterDuff.Mode tint mode
 * on compound drawables.
 */
public interface CompoundDrawablesTintable {
    ColorStateList getSupportCompoundDrawablesTintList();

    PorterDuff.Mode getSupportCompoundDrawablesTintMode();

    void setSupportCompoundDrawablesTintList(ColorStateList colorStateList);

    void setSupportCompoundDrawablesTintMode(PorterDuff.Mode mode);
}
