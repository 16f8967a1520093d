/*
 * Holds a hint red dot's mode, number and text. The setters only store values, and applyTo copies
 * all three onto a COUIHintRedDot, so one state can be applied to several dots or reapplied after
 * a change.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

import com.garberex.appcompat.reddot.COUIHintRedDot;

public class RedDotState {

    private int pointMode;

    private int pointNumber;

    private String pointText;

    public void applyTo(@NonNull COUIHintRedDot dot) {
        dot.setPointMode(pointMode);
        dot.setPointNumber(pointNumber);
        dot.setPointText(pointText);
    }

    public void setPointMode(int pointMode) {
        this.pointMode = pointMode;
    }

    public void setPointNumber(int pointNumber) {
        this.pointNumber = pointNumber;
    }

    public void setPointText(String pointText) {
        this.pointText = pointText;
    }
}
