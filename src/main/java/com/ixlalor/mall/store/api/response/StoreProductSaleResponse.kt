/*
 * Holds one product sale entry, parsed by Gson from the JSON keys named in the @SerializedName
 * annotations, and lets it pass between Android components as a Parcelable. equals and hashCode
 * use the same full set of constructor properties, so two entries with equal fields count as one
 * key in sets and maps. writeToParcel and CREATOR.createFromParcel must stay in step, because
 * every value is written and read in one fixed order. Each nullable nested object, and the list,
 * is preceded by an int flag of 1 or 0.
 */
package com.ixlalor.mall.store.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Objects
import com.heytap.store.base.core.bean.ActionResponse

/**
 * The private properties are read only inside this class, by equals, hashCode and writeToParcel.
 */
class StoreProductSaleResponse(
    @SerializedName("action")
    val action: ActionResponse?,
    @SerializedName("productCode")
    val productCode: String?,
    @SerializedName("productName")
    val productName: String?,
    @SerializedName("productMediaType")
    private val productMediaType: String,
    @SerializedName("productMediaUrl")
    val productMediaUrl: String?,
    @SerializedName("videoCoverImageUrl")
    private val videoCoverImageUrl: String?,
    @SerializedName("productDetailUrl")
    val productDetailUrl: String?,
    @SerializedName("discountRateTag")
    val discountRateTag: String?,
    @SerializedName("originPrice")
    private val originPrice: String?,
    @SerializedName("salePrice")
    private val salePrice: String?,
    @SerializedName("salePriceSymbol")
    val salePriceSymbol: String?,
    @SerializedName("nowPrice")
    val nowPrice: String?,
    @SerializedName("nowPriceSymbol")
    val nowPriceSymbol: String?,
    @SerializedName("nowPriceTag")
    val nowPriceTag: String?,
    @SerializedName("colorStyleImgs")
    private val colorStyleImgs: List<ModuleProductColorStyleResponse>?,
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("exclusiveDiscountTag")
    val appExclusiveTag: String?,
    @SerializedName("exclusiveGiftTag")
    val giftTag: String?,
    @SerializedName("tagText")
    val tagText: String?,
    @SerializedName("tagColor")
    val tagColor: String?,

    @SerializedName("tagMedia")
    val tagMedia: ModuleMediaResponse?,

    @SerializedName("pointsDeductionPriceText")
    val pointsDeduction: String?,

    @SerializedName("padMedia")
    val padMedia: MediaEntity?,
) : Parcelable {
    // Returns true only for another instance of exactly this class whose properties all match
    // under ==. That operator is null-safe and calls each value's own equals; the javaClass check
    // rejects subclasses as well.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // other?.javaClass is null when the argument is null, so a null argument also returns
        // false here, before the cast below can run.
        if (StoreProductSaleResponse::class.java != other?.javaClass) return false
        other as StoreProductSaleResponse

        if (action != other.action) return false
        if (productCode != other.productCode) return false
        if (productName != other.productName) return false
        if (productMediaType != other.productMediaType) return false
        if (productMediaUrl != other.productMediaUrl) return false
        if (videoCoverImageUrl != other.videoCoverImageUrl) return false
        if (productDetailUrl != other.productDetailUrl) return false
        if (discountRateTag != other.discountRateTag) return false
        if (originPrice != other.originPrice) return false
        if (salePrice != other.salePrice) return false
        if (salePriceSymbol != other.salePriceSymbol) return false
        if (nowPrice != other.nowPrice) return false
        if (nowPriceSymbol != other.nowPriceSymbol) return false
        if (nowPriceTag != other.nowPriceTag) return false
        // List equality compares size and then elements pairwise in order. An ArrayList rebuilt
        // from a parcel therefore still equals the original List when the elements match.
        if (colorStyleImgs != other.colorStyleImgs) return false
        if (desc != other.desc) return false
        if (appExclusiveTag != other.appExclusiveTag) return false
        if (giftTag != other.giftTag) return false
        if (tagText != other.tagText) return false
        if (tagColor != other.tagColor) return false
        if (tagMedia != other.tagMedia) return false
        if (pointsDeduction != other.pointsDeduction) return false
        if (padMedia != other.padMedia) return false

        return true
    }

    // Hashes exactly the properties that equals compares, so equal objects always get equal hash
    // codes. Objects.hash accepts null arguments, and the order of arguments changes the result.
    override fun hashCode(): Int {
        return Objects.hash(
            action, productCode, productName, productMediaType, productMediaUrl,
            videoCoverImageUrl, productDetailUrl, discountRateTag, originPrice, salePrice,
            salePriceSymbol, nowPrice, nowPriceSymbol, nowPriceTag, colorStyleImgs, desc,
            appExclusiveTag, giftTag, tagText, tagColor, tagMedia, pointsDeduction, padMedia
        )
    }

    // Returns 0 because nothing written into the parcel is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Writes values in the exact order createFromParcel reads them. Adding, removing or reordering
    // a write without the matching read shifts every value that follows it.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable also records the object's class name, which is why the read side has to
        // supply a ClassLoader.
        parcel.writeParcelable(action, flags)
        parcel.writeString(productCode)
        parcel.writeString(productName)
        parcel.writeString(productMediaType)
        parcel.writeString(productMediaUrl)
        parcel.writeString(videoCoverImageUrl)
        parcel.writeString(productDetailUrl)
        parcel.writeString(discountRateTag)
        parcel.writeString(originPrice)
        parcel.writeString(salePrice)
        parcel.writeString(salePriceSymbol)
        parcel.writeString(nowPrice)
        parcel.writeString(nowPriceSymbol)
        parcel.writeString(nowPriceTag)
        // The list is written as a presence flag, then its size, then each item inline through its
        // own writeToParcel, with no class name. For example, a null list is a single 0, while a
        // two-item list is 1, 2 and then both item payloads. The let block ends in forEach, which
        // returns Unit rather than null, so the also branch runs only when the list itself is
        // null.
        colorStyleImgs?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(parcel, flags) }
        } ?: also {
            parcel.writeInt(0)
        }
        parcel.writeString(desc)
        parcel.writeString(appExclusiveTag)
        parcel.writeString(giftTag)
        parcel.writeString(tagText)
        parcel.writeString(tagColor)
        // Uses the same flag-then-payload layout: a 1 followed by the object's own fields, or a
        // lone 0 for null.
        tagMedia?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: also {
            parcel.writeInt(0)
        }
        parcel.writeString(pointsDeduction)
        padMedia?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: also {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<StoreProductSaleResponse> {
        /**
         * Rebuilds the object by reading each value into a local, in the same order writeToParcel
         * wrote them, then passes them all positionally to the constructor.
         */
        override fun createFromParcel(parcel: Parcel): StoreProductSaleResponse {
            // Uses this class's class loader to resolve the class name that writeParcelable
            // stored.
            val action = parcel.readParcelable<ActionResponse>(
                StoreProductSaleResponse::class.java.classLoader
            )
            val productCode = parcel.readString()
            val productName = parcel.readString()
            // This is read as nullable but unwrapped with !! in the constructor call, so a null
            // string at this position throws NullPointerException.
            val productMediaType = parcel.readString()
            val productMediaUrl = parcel.readString()
            val videoCoverImageUrl = parcel.readString()
            val productDetailUrl = parcel.readString()
            val discountRateTag = parcel.readString()
            val originPrice = parcel.readString()
            val salePrice = parcel.readString()
            val salePriceSymbol = parcel.readString()
            // ofPrice and symbol hold the nowPrice and nowPriceSymbol values. Only their position
            // in the constructor call ties them to those properties.
            val ofPrice = parcel.readString()
            val symbol = parcel.readString()
            val nowPriceTag = parcel.readString()
            // Reads the flag written before the list. Any nonzero value means a size and that many
            // items follow, each parsed directly by the element CREATOR because no class name was
            // written.
            val colorStyleImgs: ArrayList<ModuleProductColorStyleResponse>? =
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val list: ArrayList<ModuleProductColorStyleResponse> = arrayListOf()
                    for (i in 0 until size) {
                        list.add(ModuleProductColorStyleResponse.CREATOR.createFromParcel(parcel))
                    }
                    list
                } else {
                    null
                }
            val desc = parcel.readString()
            val exclusiveDiscountTag = parcel.readString()
            val exclusiveGiftTag = parcel.readString()
            val tagText = parcel.readString()
            val tagColor = parcel.readString()
            // A flag of 0 means null, with nothing more to read. Otherwise the object's fields
            // follow at once.
            val tagMedia = if (parcel.readInt() == 0) {
                null
            } else {
                ModuleMediaResponse.CREATOR.createFromParcel(parcel)
            }

            val pointsDeductionPriceText = parcel.readString()
            val tradePadMedia = if (parcel.readInt() == 0) {
                null
            } else {
                MediaEntity.CREATOR.createFromParcel(parcel)
            }

            // The arguments are positional and must follow the constructor's parameter order,
            // which matches the read order above.
            return StoreProductSaleResponse(
                action,
                productCode,
                productName,
                productMediaType!!,
                productMediaUrl,
                videoCoverImageUrl,
                productDetailUrl,
                discountRateTag,
                originPrice,
                salePrice,
                salePriceSymbol,
                ofPrice,
                symbol,
                nowPriceTag,
                colorStyleImgs,
                desc,
                exclusiveDiscountTag,
                exclusiveGiftTag,
                tagText,
                tagColor,
                tagMedia,
                pointsDeductionPriceText,
                tradePadMedia
            )
        }

        /**
         * Returns an array of nulls of the requested size, for the framework to fill with
         * unparcelled entries.
         */
        override fun newArray(size: Int): Array<StoreProductSaleResponse?> {
            return arrayOfNulls(size)
        }
    }
}
