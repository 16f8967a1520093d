package com.oplus.community.circle.ui.viewmodel

/**
 * This exception is thrown when there are no following.
 */
internal class NoFollowingException : IllegalStateException("ugc.info.feed.follow.empty")
