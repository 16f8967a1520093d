/*
 * Holds a view model's fully qualified class name in a public static, non-final String field.
 */
package com.dalreren.perftest;

final public class ViewModelClassNames4 {
    public static String officialGroupViewModelClassName = "com.oplus.community.profile.ui.viewmodels.OfficialGroupViewModel";
}
