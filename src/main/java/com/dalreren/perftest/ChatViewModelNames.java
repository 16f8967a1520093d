/*
 * Holds a public, mutable static string giving a chat view-model class's fully qualified name.
 */
package com.dalreren.perftest;

public final class ChatViewModelNames {
    public static String chatViewModelClassName = "com.oplus.community.social.viewmodel.ChatViewModel";
}
