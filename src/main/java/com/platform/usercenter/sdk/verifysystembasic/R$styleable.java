/*
 * Pairs each one-entry attribute array with index 0, for reading that attribute out of
 * obtainStyledAttributes results.
 */
package com.platform.usercenter.sdk.verifysystembasic;

public final class R$styleable {
    public static int DirectionTextView_textDirection = 0;
    public static int SuitableFontView_textLevel = 0;
    public static int[] DirectionTextView = {2130971183};
    public static int[] SuitableFontView = {2130971194};

    private R$styleable() {
    }
}
