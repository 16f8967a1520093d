package com.dalreren.perftest

import com.oplus.community.social.service.SocialService

/**
 * The social service as DefaultSocialRepository holds it: the service itself ([getService]) and
 * the calls whose form body the caller fills in ([RequestBody] block).
 */
class ServiceProxy(cls: Class<SocialService>) {
    private val provider = ServiceProvider(cls)

    fun getService(): SocialService = provider.service

    /** The fields of one form body. */
    class RequestBody {
        private val params = HashMap<String, Any>()

        fun body(key: String, value: Any) {
            params[key] = value
        }

        /** A null text leaves the field out. */
        fun stringBody(key: String, value: String?) {
            if (value != null) params[key] = value
        }

        fun build(): HashMap<String, Any> = HashMap(params)
    }

    private fun build(block: RequestBody.() -> Unit) = RequestBody().apply(block).build()

    suspend fun postChatMsg(block: RequestBody.() -> Unit) = getService().postChatMsg(build(block))

    suspend fun setConversationTop(block: RequestBody.() -> Unit) = getService().setConversationTop(build(block))

    suspend fun cancelConversationTop(block: RequestBody.() -> Unit) = getService().cancelConversationTop(build(block))

    suspend fun removeConversation(block: RequestBody.() -> Unit) = getService().removeConversation(build(block))

    suspend fun addMessageBlacklist(block: RequestBody.() -> Unit) = getService().addMessageBlacklist(build(block))

    suspend fun removeMessageBlacklist(block: RequestBody.() -> Unit) = getService().removeMessageBlacklist(build(block))

    suspend fun removeAllChatMsg(block: RequestBody.() -> Unit) = getService().removeAllChatMsg(build(block))

    suspend fun followSb(block: RequestBody.() -> Unit) = getService().followSb(build(block))

    suspend fun unfollowSb(block: RequestBody.() -> Unit) = getService().unfollowSb(build(block))
}

/** Makes the [ServiceProxy] of the social service; [Singleton] is the only mode, one service per proxy. */
object ServiceProxyFactory {
    fun create(mode: Singleton, cls: Class<SocialService>): ServiceProxy = ServiceProxy(cls)
}
