/*
 * Holds six device hardware strings, each mapped to a JSON name through Gson's SerializedName, and
 * compares instances by value. Two instances are equal only when all six strings match, and
 * hashCode folds the same six fields in the same order, so equal objects hash alike.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

internal class HardwareInfo(
    @SerializedName("brand")
    private val brand: String,
    @SerializedName("manufacturer")
    private val manufacturer: String,
    @SerializedName("product")
    private val product: String,
    @SerializedName("board")
    private val board: String,
    @SerializedName("model")
    private val model: String,
    @SerializedName("display")
    private val display: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HardwareInfo) return false

        if (brand != other.brand) return false
        if (manufacturer != other.manufacturer) return false
        if (product != other.product) return false
        if (board != other.board) return false
        if (model != other.model) return false
        if (display != other.display) return false

        return true
    }

    /**
     * Starts from brand and multiplies by 31 before adding each next field, so swapping two field
     * values changes the hash; any field added to equals must be added here too.
     */
    override fun hashCode(): Int {
        var result = brand.hashCode()
        result = 31 * result + manufacturer.hashCode()
        result = 31 * result + product.hashCode()
        result = 31 * result + board.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + display.hashCode()
        return result
    }

    override fun toString(): String {
        return "HardwareInfoEntity(brand=$brand, manufacturer=$manufacturer, product=$product, board=$board, model=$model, display=$display)"
    }
}
