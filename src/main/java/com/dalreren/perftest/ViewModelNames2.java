/*
 * Holds a fully qualified view model class name in a public, non-final static field.
 */
package com.dalreren.perftest;

public final class ViewModelNames2 {

    public static String articleViewModelClassName = "com.oplus.community.publisher.viewmodel.ArticleViewModel";
}
