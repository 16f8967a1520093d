package com.oplus.community.foundation

import com.dalreren.perftest.ErrorHandler
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.UnauthorizedException
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

/**
 * The rule the repositories rest on: a reply's code becomes the error it stands for.
 */
class ErrorHandlerTest {
    @Test
    fun code401IsUnauthorizedAndOtherCodesAreServerErrorsWithTheirCode() {
        try {
            ErrorHandler.throwServerException(401, "Not signed in")
            @Suppress("UNREACHABLE_CODE")
            fail()
        } catch (e: UnauthorizedException) {
            assertEquals("Not signed in", e.message)
        }
        try {
            ErrorHandler.throwIfError(10431, "Blocked")
            @Suppress("UNREACHABLE_CODE")
            fail()
        } catch (e: ServerException) {
            assertEquals(10431, e.code)
            assertEquals("Blocked", e.message)
        }
    }
}
