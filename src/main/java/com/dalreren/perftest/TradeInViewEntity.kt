/*
 * Mutable holder for one trade-in view. Every string field defaults to empty, only bgImgUrl is
 * non-nullable, and actionCallBack starts null and takes part in equality.
 */
package com.dalreren.perftest

data class TradeInViewEntity(
    var mainTitle: String? = "",
    var bgUrl: String? = "",
    var textColor: String? = "",
    var titleColor: String? = "",
    var oldPhoneUrl: String? = "",
    var oldPhoneName: String? = "",
    var newPhoneUrl: String? = "",
    var newPhoneName: String? = "",
    var devicePrice: String? = "",
    var exchangePrice: String? = "",
    var skuBonus: String? = "",
    var upgradeLink: String? = "",
    var actionCallBack: ZeroArgFunction<Unit>? = null,
    var bgImgUrl: String = ""
)
