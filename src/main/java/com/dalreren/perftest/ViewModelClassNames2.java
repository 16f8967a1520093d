/*
 * Holds one fully qualified view-model class name in a public, non-final static field.
 */
package com.dalreren.perftest;

public final class ViewModelClassNames2 {
    public static String createCircleViewModelClassName =
            "com.oplus.community.circle.ui.viewmodel.CreateCircleViewModel";
}
