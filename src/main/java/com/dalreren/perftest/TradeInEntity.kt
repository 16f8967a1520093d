package com.dalreren.perftest

/**
 * The store home's trade-in card with its automatic price estimate (StoreTradeInView, TradeInView):
 * the texts and images ModuleResponse fills from a trade-in module, the device and exchange values
 * of the estimate, and the upgrade button's click.
 */
class TradeInEntity(
    var title: String? = "",
    var bgImgUrl: String = "",
    var titleColor: String = "",
    var descColor: String = "",
    var imageUrl: String = "",
    var deviceName: String = "",
    var newDeviceImg: String = "",
    var newDeviceDesc: String? = "",
    var oneStepPriceText: String? = "",
    var skuBonusText: String? = "",
    var tag: String = "",
    var picUrl: String = "",
    var deviceValue: String? = null,
    var exchangeBonus: String? = null,
    var exchangeValue: String? = null,
    var onUpgradeClick: (() -> Unit)? = null
)
