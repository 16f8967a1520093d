/*
 * Keeps a view model's fully qualified class name in a public static string.
 */
package com.dalreren.perftest;

public final class ViewModelNames {

    public static String circleSelectListViewModelName = "com.oplus.community.publisher.viewmodel.CircleSelectListViewModel";
}
