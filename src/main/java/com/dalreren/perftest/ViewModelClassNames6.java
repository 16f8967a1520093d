/*
 * Holds the fully qualified class name of one view model as a public, mutable static string.
 */
package com.dalreren.perftest;

/**
 * ViewModel Class Names
 */
public final class ViewModelClassNames6 {

    public static String editCircleViewModelClassName = "com.oplus.community.circle.ui.viewmodel.EditCircleViewModel";
}
