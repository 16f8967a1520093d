/*
 * Adds nothing to LinearInterpolator, so output equals the input fraction.
 */
package com.dalreren.perftest;

import android.view.animation.LinearInterpolator;

public class PlainLinearInterpolator extends LinearInterpolator {
}
