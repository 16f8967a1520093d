/*
 * Mutable holder of text and URL fields, defaulting to empty, plus optional action.
 */
package com.dalreren.perftest

data class NewbieEntity(
    var backgroundUrl: String = "",
    var title: String = "",
    var des: String = "",
    var btnName: String = "",
    var bgImgUrl: String = "",
    var action: ActionListener? = null
)
