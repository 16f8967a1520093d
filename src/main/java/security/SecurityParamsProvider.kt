package security

/**
 * Where the device-security request parameters (gu, du, ap, ou, au) would come from; the program
 * sends them empty.
 */
class SecurityParamsProvider private constructor() {
    companion object {
        private val INSTANCE = SecurityParamsProvider()

        @JvmStatic
        fun getInstance(): SecurityParamsProvider = INSTANCE
    }
}
