/*
 * Holds one mutable static string naming a view model class.
 */
package com.dalreren.perftest;

public final class ViewModelClassNames5 {
  public static String MEDAL_DETAILS_VIEW_MODEL_CLASS = "com.oplus.reward.ui.medal.MedalDetailsViewModel";
}
