/*
 * Mutable product card model. Its equality, hash and string form are written by hand and cover all
 * eleven constructor properties.
 */
package com.dalreren.perftest

/**
 * Every property has a default, so a no-argument instance is possible. Because the properties are
 * var, changing one after the item is stored in a hash-based collection changes its hash, and
 * lookups can then miss it.
 */
class GoodsItem(
    var productPicUrl: String = "",
    var productTitle: String = "",
    var productDes: String = "",
    var productDiscount: String = "",
    var giftTag: String = "",
    var appExclusiveTag: String = "",
    var pointsDeductionTag:String = "",
    var productPrice: String = "",
    var productOriginalPrice: String = "",
    var nowPrice: Double = 0.0,
    var productCode: String = ""
){
    /**
     * Checks identity first, then type, then each property in declaration order, returning false
     * at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsItem) return false
        if (productPicUrl != other.productPicUrl) return false
        if (productTitle != other.productTitle) return false
        if (productDes != other.productDes) return false
        if (productDiscount != other.productDiscount) return false
        if (giftTag != other.giftTag) return false
        if (appExclusiveTag != other.appExclusiveTag) return false
        if (pointsDeductionTag != other.pointsDeductionTag) return false
        if (productPrice != other.productPrice) return false
        if (productOriginalPrice != other.productOriginalPrice) return false
        if (nowPrice != other.nowPrice) return false
        if (productCode != other.productCode) return false
        return true
    }

    /**
     * Folds each property's hash as 31 * result + next, so property order affects the value. For
     * an all-default item, every empty string hashes to 0 and 0.0 hashes to 0, so the result is 0.
     */
    override fun hashCode(): Int {
        var result = productPicUrl.hashCode()
        result = 31 * result + productTitle.hashCode()
        result = 31 * result + productDes.hashCode()
        result = 31 * result + productDiscount.hashCode()
        result = 31 * result + giftTag.hashCode()
        result = 31 * result + appExclusiveTag.hashCode()
        result = 31 * result + pointsDeductionTag.hashCode()
        result = 31 * result + productPrice.hashCode()
        result = 31 * result + productOriginalPrice.hashCode()
        result = 31 * result + nowPrice.hashCode()
        result = 31 * result + productCode.hashCode()
        return result
    }

    /**
     * Lists every property in declaration order, in the same format as a data class's toString.
     */
    override fun toString(): String {
        return "GoodsItem(productPicUrl=$productPicUrl, productTitle=$productTitle, productDes=$productDes, productDiscount=$productDiscount, giftTag=$giftTag, appExclusiveTag=$appExclusiveTag, pointsDeductionTag=$pointsDeductionTag, productPrice=$productPrice, productOriginalPrice=$productOriginalPrice, nowPrice=$nowPrice, productCode=$productCode)"
    }
}
