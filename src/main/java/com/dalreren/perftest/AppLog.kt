package com.dalreren.perftest

/**
 * The program's log under the name its utilities give it: the same levels as Logger5, and a tagged
 * reporter for failures that are logged and then passed over.
 */
object AppLog {
    @JvmStatic
    fun d(tag: String?, msg: String?, t: Throwable? = null) = Logger5.d(tag, msg, t)

    @JvmStatic
    fun e(tag: String?, msg: String?, t: Throwable? = null) = Logger5.e(tag, msg, t)

    @JvmStatic
    fun log(tag: String?, msg: String?, t: Throwable? = null) = Logger5.d(tag, msg, t)

    @JvmStatic
    fun tagged(tag: String): Reporter = Reporter(tag)

    class Reporter(private val tag: String) {
        /** Logs [t] at error level under this reporter's tag. */
        fun report(t: Throwable) = Logger5.e(tag, t.message, t)
    }
}
