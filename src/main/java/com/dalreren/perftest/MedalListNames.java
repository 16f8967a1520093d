/*
 * Holds a view model's fully qualified class name as a mutable static string.
 */
package com.dalreren.perftest;

public final class MedalListNames {
    public static String medalListViewModelName = "com.oplus.reward.ui.medal.MedalListViewModel";
}
