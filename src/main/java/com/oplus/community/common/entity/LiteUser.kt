/*
 * Defines the minimal parcelable user shape and checks a user against the logged-in one.
 */
package com.oplus.community.common.entity

import android.os.Parcelable
import com.dalreren.perftest.AppEnvironment as LoginManager

interface LiteUser : Parcelable {
    val id: Long
    fun getAvatar(): UserInfo.Avatar?
    fun getIdentityIconTag(): String?
    val userDecoration: UserDecoration?
    companion object {
        fun isCurrentUser(user: LiteUser): Boolean = isLoginUser(user.id)

        // False for a null id or when no user is logged in.
        fun isLoginUser(userId: Long?): Boolean {
            return userId != null && LoginManager.getInstance().loginUser?.id == userId
        }
    }
}
