/*
 * Holds a view model's fully qualified class name in a static string that is not final.
 */
package com.dalreren.perftest;

public final class TopicListViewModelName {
    public static String topicListViewModelName = "com.oplus.community.topic.ui.viewmodels.TopicListViewModel";

}
