package com.dalreren.perftest

/**
 * The parameters of one request body, filled in by the caller's block and sent as the JSON object
 * of a Retrofit @Body HashMap<String, Any>. A key put twice keeps its last value.
 */
open class FollowTopicRequest {
    private val params = HashMap<String, Any>()

    fun putLong(key: String, value: Long) {
        params[key] = value
    }

    /** Puts [value] when there is one; a null leaves the key out of the body. */
    fun putOptionalLong(key: String, value: Long?) {
        if (value != null) params[key] = value
    }

    fun putInt(key: String, value: Int) {
        params[key] = value
    }

    /** Puts [value]; a null leaves the key out of the body. */
    fun putString(key: String, value: String?) {
        if (value != null) params[key] = value
    }

    fun putBoolean(key: String, value: Boolean) {
        params[key] = value
    }

    fun put(key: String, value: Any) {
        params[key] = value
    }

    /** A copy of the parameters put so far. */
    fun build(): HashMap<String, Any> = HashMap(params)

    companion object {
        fun build(block: FollowTopicRequest.() -> Unit): HashMap<String, Any> = FollowTopicRequest().apply(block).build()
    }

    /** The request as the services' proxies fill it. */
    class Builder : FollowTopicRequest() {
        companion object {
            fun build(block: Builder.() -> Unit): HashMap<String, Any> = Builder().apply(block).build()
        }
    }
}
