/*
 * Models one banner slide: titles, text style and color, media size, type and URL, up to three
 * ActionResponse targets, an optional product sale block and an optional pad media entry. Gson
 * fills it from the JSON keys named in each annotation, and writeToParcel and createFromParcel
 * move it through an Android Parcel field by field in one fixed order. Nullable strings go through
 * writeString and readString, actions through writeParcelable and readParcelable, and the two
 * nested models through their own writeToParcel and CREATOR behind a presence flag. equals,
 * hashCode and toString all cover the same fourteen fields.
 */
package com.ixlalor.mall.store.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.heytap.store.base.core.bean.ActionResponse

/**
 *
 * @ClassName      BannerImageResponse
 */
class BannerImageResponse(
    @SerializedName("immersiveMode") val immersiveMode: Int,
    @SerializedName("mainTitle") val mainTitle: String?,
    @SerializedName("mediaWidth") private val mediaWidth: Int,
    @SerializedName("mediaHeight") private val mediaHeight: Int,
    @SerializedName("textStyle") val textStyle: Int,
    @SerializedName("mediaType") private val mediaType: String?,
    @SerializedName("mediaUrl") val mediaUrl: String?,
    @SerializedName("subTitle") val subTitle: String?,
    @SerializedName("action") var action: ActionResponse?,
    @SerializedName("textColor") var textColor: String?,
    @SerializedName("secondAction") var secondAction: ActionResponse?,
    @SerializedName("backgroundAction") var backgroundAction: ActionResponse?,
    @SerializedName("productSalesModel") var productSaleResponse: StoreProductSaleResponse?,
    @SerializedName("padMedia") var padMedia: MediaEntity?,
) : Parcelable {

    /**
     * The write order here is the read order in createFromParcel; adding, removing or moving a
     * field on one side only shifts every later value and corrupts the rebuilt banner.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.immersiveMode)
        out.writeString(this.mainTitle)
        out.writeInt(this.mediaWidth)
        out.writeInt(this.mediaHeight)
        out.writeInt(this.textStyle)
        out.writeString(this.mediaType)
        out.writeString(this.mediaUrl)
        out.writeString(this.subTitle)
        // writeParcelable records the object's class name before its contents and writes a null
        // marker for null, which is why these three nullable actions need no separate flag.
        out.writeParcelable(this.action, flags)
        out.writeString(this.textColor)
        out.writeParcelable(this.secondAction, flags)
        out.writeParcelable(this.backgroundAction, flags)
        // productSaleResponse is a mutable property, so let captures one value the null check can
        // smart-cast; 0 means absent, while 1 is followed by the object's own fields, and the
        // reader checks this int before calling the CREATOR.
        this.productSaleResponse.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
        // padMedia uses the same 0 or 1 presence scheme and stays last, after the product sale
        // block, on both the writing and reading side.
        this.padMedia.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and any object of another class in one step, before the
        // cast below.
        if (javaClass != other?.javaClass) return false

        other as BannerImageResponse

        if (immersiveMode != other.immersiveMode) return false
        if (mainTitle != other.mainTitle) return false
        if (mediaWidth != other.mediaWidth) return false
        if (mediaHeight != other.mediaHeight) return false
        if (textStyle != other.textStyle) return false
        if (mediaType != other.mediaType) return false
        if (mediaUrl != other.mediaUrl) return false
        if (subTitle != other.subTitle) return false
        if (action != other.action) return false
        if (textColor != other.textColor) return false
        if (secondAction != other.secondAction) return false
        if (backgroundAction != other.backgroundAction) return false
        if (productSaleResponse != other.productSaleResponse) return false
        if (padMedia != other.padMedia) return false

        return true
    }

    /**
     * This hash comes from the same fields compared in equals, so two equal banners hash alike.
     */
    override fun hashCode(): Int {
        return arrayOf<Any?>(
            immersiveMode, mainTitle, mediaWidth, mediaHeight, textStyle, mediaType, mediaUrl,
            subTitle, action, textColor, secondAction, backgroundAction, productSaleResponse, padMedia
        ).contentHashCode()
    }

    override fun toString(): String {
        return "BannerImageResponse(immersiveMode=$immersiveMode," +
                " mainTitle=$mainTitle," +
                " mediaWidth=$mediaWidth," +
                " mediaHeight=$mediaHeight," +
                " textStyle=$textStyle," +
                " mediaType=$mediaType," +
                " mediaUrl=$mediaUrl, " +
                "subTitle=$subTitle," +
                " action=$action," +
                " textColor=$textColor," +
                " secondAction=$secondAction," +
                " backgroundAction=$backgroundAction," +
                " productSaleResponse=$productSaleResponse," +
                " padMedia=$padMedia)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerImageResponse> =
            object : Parcelable.Creator<BannerImageResponse> {
                override fun createFromParcel(parcel: Parcel): BannerImageResponse {
                    val immersiveMode = parcel.readInt()
                    val mainTitle = parcel.readString()
                    val mediaWidth = parcel.readInt()
                    val mediaHeight = parcel.readInt()
                    val textStyle = parcel.readInt()
                    val mediaType = parcel.readString()
                    val mediaUrl = parcel.readString()
                    val subTitle = parcel.readString()
                    // The class loader of BannerImageResponse is used to find the class named in
                    // the parcel; the result is null when null was written.
                    val action =
                        parcel.readParcelable<ActionResponse>(BannerImageResponse::class.java.classLoader)
                    val textColor = parcel.readString()
                    val secondAction =
                        parcel.readParcelable<ActionResponse>(BannerImageResponse::class.java.classLoader)
                    val backgroundAction =
                        parcel.readParcelable<ActionResponse>(BannerImageResponse::class.java.classLoader)
                    var productSaleResponse: StoreProductSaleResponse? = null
                    // Any non-zero int counts as present, so only the 0 written for a null value
                    // leaves productSaleResponse null.
                    if (parcel.readInt() != 0) {
                        productSaleResponse = StoreProductSaleResponse.CREATOR.createFromParcel(parcel)
                    }
                    var padMedia: MediaEntity? = null
                    if (parcel.readInt() != 0) {
                        padMedia = MediaEntity.CREATOR.createFromParcel(parcel)
                    }
                    // The locals are passed in constructor order, which is also the order they
                    // were read in above.
                    return BannerImageResponse(
                        immersiveMode,
                        mainTitle,
                        mediaWidth,
                        mediaHeight,
                        textStyle,
                        mediaType,
                        mediaUrl,
                        subTitle,
                        action,
                        textColor,
                        secondAction,
                        backgroundAction,
                        productSaleResponse,
                        padMedia,
                    )
                }

                override fun newArray(size: Int): Array<BannerImageResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
