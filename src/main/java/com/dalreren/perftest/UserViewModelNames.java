/*
 * Holds a fully qualified view-model class name in a mutable public static string.
 */
package com.dalreren.perftest;

public final class UserViewModelNames {
  public static String userViewModelClass = "com.oplus.community.account.viewmodel.UserViewModel";
}
