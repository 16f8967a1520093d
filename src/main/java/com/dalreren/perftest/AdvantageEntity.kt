/*
 * Data holder pairing a nullable list of AdvantageItem with a background picture URL.
 */
package com.dalreren.perftest

data class AdvantageEntity(
    var itemList: List<AdvantageItem>? = null,
    var bgPicUrl: String = ""
)
