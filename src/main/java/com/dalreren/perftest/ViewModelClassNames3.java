/*
 * Holds a fully qualified view model class name in a public, non-final static field.
 */
package com.dalreren.perftest;

public final class ViewModelClassNames3 {

    public static String BLACK_LIST_VIEW_MODEL = "com.oplus.community.profile.ui.viewmodels.BlackListViewModel";

}
