package com.oplus.community.circle.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One tab of the circle square (discover page): a category of circles from the server (its id
 * and name), or one of the page's own tabs, such as "my circles" and the local circles, which
 * carry a key of the page as their id.
 */
@Parcelize
data class CircleCategory(
    @SerializedName(value = "id", alternate = ["categoryId"]) val id: String,
    @SerializedName("name") val name: String?,
) : Parcelable
