package com.dalreren.perftest;

/**
 * Holds the fully-qualified name of the UserViewModel class.
 */
public final class UserViewModelRef {
    /**
     * The fully-qualified name of the UserViewModel class.
     */
    public static String userViewModelClassName = "com.oplus.community.account.viewmodel.UserViewModel";
}
