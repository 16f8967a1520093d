/*
 * Holds one mutable public string naming a view model class by its fully qualified name.
 */
package com.dalreren.perftest;

public final class CircleViewModelNames3 {
    public static String CIRCLE_ACTION_VIEW_MODEL = "com.oplus.community.circle.ui.viewmodel.CircleActionViewModel";
}
