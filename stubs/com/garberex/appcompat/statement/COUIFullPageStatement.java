/*
 * Stand-in for the vendor class com.garberex.appcompat.statement.COUIFullPageStatement (the vendor
 * UI library's full-page statement: a title, a scrolling statement text, a main button and an exit
 * button), built on a LinearLayout of AndroidX/Material views. Only the members that the code
 * calls.
 */
package com.garberex.appcompat.statement;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public class COUIFullPageStatement extends LinearLayout {

    /** Told when one of the two buttons is clicked. */
    public interface d_2 {
        void onBottomButtonClick();

        void onExitButtonClick();
    }

    private final TextView titleView;
    private final TextView appStatement;
    private final MaterialButton button;
    private final MaterialButton exitButton;
    private d_2 buttonListener;

    public COUIFullPageStatement(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setTextSize(20);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ScrollView scroll = new ScrollView(context);
        appStatement = new TextView(context);
        scroll.addView(appStatement);
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        button = new MaterialButton(context);
        button.setOnClickListener(v -> {
            if (buttonListener != null) {
                buttonListener.onBottomButtonClick();
            }
        });
        addView(button, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        exitButton = new MaterialButton(context, null, com.google.android.material.R.attr.borderlessButtonStyle);
        exitButton.setOnClickListener(v -> {
            if (buttonListener != null) {
                buttonListener.onExitButtonClick();
            }
        });
        addView(exitButton, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public TextView getAppStatement() {
        return appStatement;
    }

    public void setTitleText(CharSequence title) {
        titleView.setText(title);
    }

    public void setAppStatement(CharSequence statement) {
        appStatement.setText(statement);
    }

    public void setButtonText(CharSequence text) {
        button.setText(text);
    }

    public void setExitButtonText(CharSequence text) {
        exitButton.setText(text);
    }

    public void setButtonListener(d_2 listener) {
        buttonListener = listener;
    }
}
