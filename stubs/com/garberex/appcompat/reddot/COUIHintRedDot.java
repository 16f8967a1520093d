/*
 * Stand-in for the vendor class com.garberex.appcompat.reddot.COUIHintRedDot (the vendor UI
 * library's red badge: a plain dot, a number or a text), built on an AppCompatTextView drawn on a
 * red oval. Point modes: 0 none, 1 plain dot, 2 number, 3 text. Only the members that the code
 * calls.
 */
package com.garberex.appcompat.reddot;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class COUIHintRedDot extends AppCompatTextView {

    private int pointMode;
    private int pointNumber;
    private String pointText;

    public COUIHintRedDot(Context context) {
        this(context, null);
    }

    public COUIHintRedDot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public COUIHintRedDot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(100 * context.getResources().getDisplayMetrics().density);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        int minSize = (int) (6 * context.getResources().getDisplayMetrics().density);
        setMinWidth(minSize);
        setMinHeight(minSize);
        update();
    }

    public int getPointMode() {
        return pointMode;
    }

    public void setPointMode(int pointMode) {
        this.pointMode = pointMode;
        update();
    }

    public int getPointNumber() {
        return pointNumber;
    }

    public void setPointNumber(int pointNumber) {
        this.pointNumber = pointNumber;
        update();
    }

    public void setPointText(String pointText) {
        this.pointText = pointText;
        update();
    }

    private void update() {
        switch (pointMode) {
            case 2:
                setText(pointNumber > 99 ? "99+" : String.valueOf(pointNumber));
                break;
            case 3:
                setText(pointText);
                break;
            default:
                setText("");
                break;
        }
    }
}
