/*
 * Builds two strings at run time from arrays of character codes, turning each code into one Char
 * and joining them with no separator.
 */
package com.dalreren.perftest

// 功能：将 ASCII 码数组编码（拼接）成字符串
private fun toStringFromCodes(codes: IntArray): String {
    // An empty array gives an empty string. The output order follows the array order.
    return codes.map { it.toChar() }.joinToString("")
}

// 公开方法：返回由第一组字符码拼接的字符串
fun keyOne(): String {
    val keyOneCodes = intArrayOf(
        0x6b, 0x65, 0x79, 0x5f, 0x77, 0x62, 0x5f, 0x6f, 0x74, 0x68, 0x65, 0x72, 0x5f, 0x70, 0x61,
        0x72, 0x61, 0x6d, 0x73
    )
    return toStringFromCodes(keyOneCodes)
}

// 公开方法：返回由第二组字符码拼接的字符串
fun keyTwo(): String {
    val keyTwoCodes = intArrayOf(
        0x6b, 0x65, 0x79, 0x5f, 0x77, 0x62, 0x5f, 0x6f, 0x74, 0x68, 0x65, 0x72, 0x5f, 0x70, 0x61,
        0x72, 0x61, 0x6d, 0x73, 0x5f, 0x32
    )
    return toStringFromCodes(keyTwoCodes)
}
