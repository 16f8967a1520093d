/*
 * Exposes one fully qualified view model class name through a public static string field that
 * other code can reassign.
 */
package com.dalreren.perftest;

public final class MentionMembersNames {
    public static String viewModelClassName = "com.oplus.community.circle.ui.viewmodel.MentionMembersViewModel";
}
