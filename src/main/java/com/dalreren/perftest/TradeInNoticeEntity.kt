/*
 * Holds notice text, value text, a button label and an optional no-argument callback, each with a
 * default value.
 */
package com.dalreren.perftest

data class TradeInNoticeEntity (
    var des: String = "",
    var valueText: String = "",
    var btnName: String = "",
    var actionCallBack: ZeroArgFunction<Unit>? = null
)
