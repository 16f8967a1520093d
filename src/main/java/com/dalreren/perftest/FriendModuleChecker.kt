/*
 * Decides whether one declaration may treat another's module as a friend; AllowAllChecker answers
 * true for every pair.
 */
package com.dalreren.perftest

interface FriendModuleChecker {
    fun isInFriendModule(what: DeclarationDescriptor, from: DeclarationDescriptor): Boolean

    /**
     * 总是允许访问的 [FriendModuleChecker].
     */
    object AllowAllChecker : FriendModuleChecker {
        override fun isInFriendModule(what: DeclarationDescriptor, from: DeclarationDescriptor): Boolean {
            return true
        }
    }
}
