/*
 * Holds one view model class name as a fully qualified string.
 */
package com.dalreren.perftest;

public final class CircleRequestViewModelName {

    public static String className = "com.oplus.community.circle.ui.viewmodel.CircleRequestViewModel";
}
