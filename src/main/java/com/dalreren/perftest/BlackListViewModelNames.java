/*
 * Holds one fully qualified view model class name in a static field.
 */
package com.dalreren.perftest;

public final class BlackListViewModelNames {

  public static String className = "com.oplus.community.profile.ui.viewmodels.BlackListViewModel";
}
