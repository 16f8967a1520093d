package com.dalreren.perftest

/**
 * How the store SDK's Rx streams report their errors: a logger for every error and a handler that
 * may tell the user (a toast). The host installs them once at start-up.
 */
object RxHelper {

    class Builder {
        internal var logger: ((String) -> Unit)? = null
        internal var toast: ((String) -> Unit)? = null
        internal var throwable: ((Throwable) -> Unit)? = null

        fun setLogger(logger: (String) -> Unit) = apply { this.logger = logger }

        fun setToast(toast: (String) -> Unit) = apply { this.toast = toast }

        fun setThrowable(throwable: (Throwable) -> Unit) = apply { this.throwable = throwable }
    }

    @Volatile
    private var builder = Builder()

    @JvmStatic
    fun install(builder: Builder) {
        this.builder = builder
    }

    @JvmStatic
    fun log(message: String) {
        builder.logger?.invoke(message)
    }

    @JvmStatic
    fun toast(message: String) {
        builder.toast?.invoke(message)
    }

    @JvmStatic
    fun onError(throwable: Throwable) {
        builder.throwable?.invoke(throwable)
    }
}
