/*
 * Holds one fully qualified view model class name in a static field.
 */
package com.dalreren.perftest;

public final class TopicViewModelNames2 {

  public static String className = "com.oplus.community.topic.ui.viewmodels.TopicDetailViewModel";
}
