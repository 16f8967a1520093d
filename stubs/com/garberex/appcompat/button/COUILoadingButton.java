/*
 * Stand-in for the vendor class com.garberex.appcompat.button.COUILoadingButton (the vendor UI
 * library's button that can show a loading state, called by shortened member names), built on the
 * COUIButton stand-in: while loading, it shows Material's circular progress indicator in place of
 * its text. Only the members that the code calls.
 */
package com.garberex.appcompat.button;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;
import com.google.android.material.progressindicator.IndeterminateDrawable;

public class COUILoadingButton extends COUIButton {

    /** {@link #getButtonState()} when the button shows its text. */
    public static final int STATE_NORMAL = 0;
    /** {@link #getButtonState()} while the button shows its loading state. */
    public static final int STATE_LOADING = 1;

    private int buttonState = STATE_NORMAL;
    private CharSequence textBeforeLoading;

    public COUILoadingButton(Context context) {
        super(context);
    }

    public COUILoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUILoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 0 (STATE_NORMAL) or 1 (STATE_LOADING). */
    public int getButtonState() {
        return buttonState;
    }

    /** startLoading: shows the loading state. */
    public void K() {
        if (buttonState == STATE_LOADING) {
            return;
        }
        buttonState = STATE_LOADING;
        textBeforeLoading = getText();
        CircularProgressIndicatorSpec spec = new CircularProgressIndicatorSpec(getContext(), null);
        spec.indicatorColors = new int[]{getCurrentTextColor()};
        IndeterminateDrawable<CircularProgressIndicatorSpec> progress =
                IndeterminateDrawable.createCircularDrawable(getContext(), spec);
        setIconGravity(ICON_GRAVITY_TEXT_START);
        setIconPadding(0);
        setIcon(progress);
        setText("");
    }

    /** stopLoading: shows the text again. */
    public void J() {
        if (buttonState == STATE_NORMAL) {
            return;
        }
        buttonState = STATE_NORMAL;
        setIcon(null);
        setText(textBeforeLoading);
    }

    /** The widget's startLoading under its own name (K above). */
    public void startLoading() {
        K();
    }

    /** The widget's stopLoading under its own name (J above). */
    public void stopLoading() {
        J();
    }
}
