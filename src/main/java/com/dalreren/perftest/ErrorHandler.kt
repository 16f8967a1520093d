package com.dalreren.perftest

import com.google.gson.Gson
import com.oplus.community.common.net.error.CommunityException
import com.oplus.community.common.net.error.ServerException
import com.oplus.community.common.net.error.SpecialErrorInfo
import com.oplus.community.common.net.error.UnauthorizedException

/**
 * Turns a reply's code and message into the error it stands for: 401 is UnauthorizedException,
 * any other code a ServerException.
 */
object ErrorHandler {
    fun throwServerException(code: Int, message: String?): Nothing {
        if (code == CommunityException.CODE_UNAUTHORIZED) throw UnauthorizedException(message)
        throw ServerException(code, message)
    }

    fun throwServerError(code: Int, message: String?): Nothing = throwServerException(code, message)

    fun throwIfError(code: Int, message: String?): Nothing = throwServerException(code, message)

    fun throwError(code: Int, message: String?): Nothing = throwServerException(code, message)

    fun handleServerError(code: Int, message: String?): Nothing = throwServerException(code, message)

    fun handleError(code: Int, message: String?): Nothing = throwServerException(code, message)

    fun handle(code: Int, errorMsg: String?): Nothing = throwServerException(code, errorMsg)

    /** The page an error reply carries in its data, or null when the data holds none. */
    fun parseSpecialErrorInfo(data: String?): SpecialErrorInfo? =
        runCatching { Gson().fromJson(data, SpecialErrorInfo::class.java) }.getOrNull()
}

fun throwServerException(code: Int, message: String?): Nothing = ErrorHandler.throwServerException(code, message)
