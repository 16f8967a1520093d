package http

/**
 * The headers the program sends with its own requests beyond the common parameters (the
 * community token once signed in), kept for the whole process.
 */
class HeaderManager private constructor() {
    private val headers = LinkedHashMap<String, String>()

    @Synchronized
    fun setHeader(name: String, value: String) {
        headers[name] = value
    }

    @Synchronized
    fun getHeaders(): Map<String, String> = LinkedHashMap(headers)

    companion object {
        private val INSTANCE = HeaderManager()

        @JvmStatic
        fun getInstance(): HeaderManager = INSTANCE
    }
}
