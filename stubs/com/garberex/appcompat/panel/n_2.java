/*
 * Stand-in for the vendor class com.garberex.appcompat.panel.n_2 (the vendor UI library's bottom
 * sheet dialog with a button bar, under the shortened names the code calls it and its members by),
 * built on the b_2 stand-in. Only the members that the code calls.
 */
package com.garberex.appcompat.panel;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

public class n_2 extends b_2 {

    private final Button negativeButton;
    private final Button positiveButton;
    private final Button neutralButton;

    public n_2(@NonNull Context context, int theme) {
        super(context, theme);
        LinearLayout bar = W0().getBtnBarLayout();
        bar.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = addButton(bar);
        neutralButton = addButton(bar);
        positiveButton = addButton(bar);
    }

    private Button addButton(LinearLayout bar) {
        Button button = new MaterialButton(getContext(), null, com.google.android.material.R.attr.borderlessButtonStyle);
        button.setVisibility(View.GONE);
        bar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    /**
     * setButtons: shows the button bar with a button for each text given (vertical: the buttons are
     * stacked); each click goes to its listener.
     */
    public void P1(boolean vertical, String negativeText, View.OnClickListener negativeListener,
                   String positiveText, View.OnClickListener positiveListener,
                   String neutralText, View.OnClickListener neutralListener) {
        LinearLayout bar = W0().getBtnBarLayout();
        bar.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        bind(negativeButton, negativeText, negativeListener, vertical);
        bind(neutralButton, neutralText, neutralListener, vertical);
        bind(positiveButton, positiveText, positiveListener, vertical);
        bar.setVisibility(View.VISIBLE);
    }

    private static void bind(Button button, String text, View.OnClickListener listener, boolean vertical) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setLayoutParams(vertical
                ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
    }

    /** getNegativeButton */
    public Button T0() {
        return negativeButton;
    }

    /** getPositiveButton */
    public Button X0() {
        return positiveButton;
    }
}
