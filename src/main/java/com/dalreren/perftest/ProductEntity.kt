package com.dalreren.perftest

/**
 * One accessory product card of the store home (ProductView): the fields ModuleResponse fills from a
 * product module, and the callbacks for its bind and click.
 */
class ProductEntity(
    var productCode: String = "",
    var discountRateTag: String = "",
    var productMediaUrl: String = "",
    var productName: String = "",
    var desc: String = "",
    var tag: String = "",
    var originPrice: String = "",
    var nowPriceTag: String = "",
    var giftTag: String = "",
    var appExclusiveTag: String = "",
    var pointsDeductionPriceText: String = "",
    var itemListener: ItemBindingCallback? = null
)
