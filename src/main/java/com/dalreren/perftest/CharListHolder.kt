package com.dalreren.perftest

/**
 * 第一组字符列表
 * 构造步骤：将字符码数组中的每个值转换为对应的 Char，得到 List<Char>
 */
val firstChars: List<Char> = listOf(105, 99, 95, 102, 119, 95, 97, 114, 114, 111, 119).map { charCode ->
    charCode.toChar()
}

/**
 * 第二组字符列表
 * 构造步骤：将字符码数组中的每个值转换为对应的 Char，得到 List<Char>
 */
val secondChars: List<Char> = listOf(105, 99, 95, 113, 117, 97, 116, 116, 114, 111).map { charCode ->
    charCode.toChar()
}
