package com.calnotec

import com.platform.usercenter.account.ams.ipc.ResponseEnum

/**
 * Maps the result codes of the account app's older agent SDK onto the codes of [ResponseEnum]:
 * its success code (30001001) becomes SUCCESS; other codes are handed on as they are.
 */
object ResultCodeMapper {
    private const val OLD_CODE_SUCCESS = 30001001

    @JvmStatic
    fun transferToNewCode(code: Int): Int = if (code == OLD_CODE_SUCCESS) ResponseEnum.SUCCESS.code else code

    /**
     * The same for a code sent as text; text that is no number maps to ERROR_UNKNOWN_INNER_ERROR.
     */
    @JvmStatic
    fun transferToNewCode(code: String?): Int =
        code?.toIntOrNull()?.let { transferToNewCode(it) } ?: ResponseEnum.ERROR_UNKNOWN_INNER_ERROR.code
}
