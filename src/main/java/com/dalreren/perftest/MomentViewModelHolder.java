/*
 * Holds one fully qualified view model class name in a public mutable static string.
 */
package com.dalreren.perftest;

public final class MomentViewModelHolder {

    public static String className = "com.oplus.community.publisher.viewmodel.MomentViewModel";

}
