/*
 * Holds one fully qualified class name in a public, non-final static string.
 */
package com.dalreren.perftest;

public final class TopicViewModelNames {

    public static String TOPIC_DETAIL_VIEW_MODEL = "com.oplus.community.topic.ui.viewmodels.TopicDetailViewModel";
}
