/*
 * Holds mutable style settings under a shared ItemType, with every style starting null.
 */
package com.dalreren.perftest

class TextStyleConfig : TypedConfig {
    companion object {
        @JvmField
        val TYPE: ItemType = ItemType(TextStyleConfig::class)
    }


    override fun getType(): ItemType = TYPE
    var primaryStyle: BaseStyleSpec? = null

    var bodyStyle: StyleSpec? = null

    var titleStyle: StyleSpec? = null

    var footerStyle: StyleSpec? = null

    var linkStyle: StyleSpec? = null

    var count: Int = 0
}
