/*
 * Adds device identity and connection queries to the member listener; TV bind and unbind read
 * these.
 */
package com.ixlalor.membership.sdk.listener

/**
 * Optvassistant时使用此回调
 */
interface OptvassistantMemberCallBack : MemberCallBack {
    fun getIMEI(): String?

    fun isConnected(): Boolean

    fun getUUID(): String?

    fun getModel(): String?

    fun getDeviceName(): String?


}
