/*
 * Holds the fully qualified class name of the circles-mine view model in a public static string
 * field.
 */
package com.dalreren.perftest;

public final class ViewModelNames3 {
  public static String CIRCLES_MINE_VIEW_MODEL
      = "com.oplus.community.circle.ui.viewmodel.CirclesMineViewModel";
}
