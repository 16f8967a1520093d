/*
 * Holds share content: title, description, link, image and image type, filled by Gson. Two JSON
 * keys map to differently named properties: "description" goes to describe and "link" goes to
 * linkUrl. Parceling writes and reads the five strings in declaration order. A helper reports
 * whether the type names base64.
 */
package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 *
 *    {
 *         "title": title, //标题
 *          "description":description, //内容
 *          "link":"http://www.baidu.com", //链接地址
 *          "image":"/assets/baidu.jpg", //分享图片地址
 *          "type":"base64"      //分享图片类型
 *          }
 *
 */
data class JsShareData(
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val describe: String?,
    @SerializedName("link")
    val linkUrl: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("type")
    val type: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<JsShareData> {
        override fun createFromParcel(parcel: Parcel): JsShareData {
            return JsShareData(parcel)
        }

        override fun newArray(size: Int): Array<JsShareData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The read order must match writeToParcel exactly, since the five values are plain strings
     * with no field names; a swapped pair would silently exchange fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Does a case-insensitive substring test, so "base64", "BASE64" and "image/base64" all give
     * true. A null type gives false through the elvis fallback.
     */
    fun isBase64(): Boolean = type?.contains("base64", ignoreCase = true) ?: false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(describe)
        parcel.writeString(linkUrl)
        parcel.writeString(image)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }
}
