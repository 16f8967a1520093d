package com.dalreren.perftest

/** Whether a user of a list is the signed-in user, whose own profile opens instead of a visitor's view. */
object SelfUserChecker {
    fun isSelf(userId: Long?): Boolean {
        val loginUserId = AccountManager2.getInstance().loginUser?.id ?: return false
        return userId != null && userId == loginUserId
    }
}
