package com.oplus.community.circle.entity

/**
 * One page of the followed users' activity (articles or comments), read by cursor (ctime) and
 * direction; the list view model pages through either kind alike.
 */
interface FollowedUserUpdates<T> {
    /** The page's items, newest first; null when the server sends none. */
    val list: List<T>?

    /** Whether more items lie beyond this page in the requested direction. */
    val hasMore: Boolean
}
