/*
 * Holds one app's token set with its expiry and refresh-advance times and device and region
 * attributes, as a Serializable value object. equals compares all fourteen properties and hashCode
 * mixes the same fields, so equal instances always hash alike. idToken, id, brand, country and idc
 * are var, so changing them alters equality and hash; an instance should not be mutated while it
 * sits in a hash-based collection.
 */
package com.platform.usercenter.account.sdk.open.storage.table

import androidx.annotation.Keep
import com.dalreren.perftest.ToStringHelper
import java.io.Serializable

@Keep
class AcOpenAuthToken(
    val appId: String,
    var idToken: String?,
    val accessToken: String,
    val refreshToken: String,
    val pkgSign: String,
    val deviceId: String,
    val accessTokenExp: Long,
    val refreshTokenExp: Long,
    val accessTokenRfAdv: Long,
    val refreshTokenRfAdv: Long,
    var id: String,
    var brand: String,
    var country: String,
    var idc: String
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass also rejects null, because other?.javaClass is then null and can
        // never match.
        if (AcOpenAuthToken::class.java != other?.javaClass) return false

        other as AcOpenAuthToken

        if (appId != other.appId) return false
        // idToken is nullable; Kotlin's != on String? treats two nulls as equal and a null against
        // a value as different.
        if (idToken != other.idToken) return false
        if (accessToken != other.accessToken) return false
        if (refreshToken != other.refreshToken) return false
        if (pkgSign != other.pkgSign) return false
        if (deviceId != other.deviceId) return false
        if (accessTokenExp != other.accessTokenExp) return false
        if (refreshTokenExp != other.refreshTokenExp) return false
        if (accessTokenRfAdv != other.accessTokenRfAdv) return false
        if (refreshTokenRfAdv != other.refreshTokenRfAdv) return false
        if (id != other.id) return false
        if (brand != other.brand) return false
        if (country != other.country) return false
        if (idc != other.idc) return false

        return true
    }

    override fun hashCode(): Int {
        // The seed is idToken's hash, or 0 when null, rather than appId's. The order differs from
        // equals but covers the same fields, so the contract holds. Each later step multiplies by
        // 31 and adds the next field's hash.
        var result = idToken?.hashCode() ?: 0
        result = 31 * result + appId.hashCode()
        result = 31 * result + accessToken.hashCode()
        result = 31 * result + refreshToken.hashCode()
        result = 31 * result + pkgSign.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + accessTokenExp.hashCode()
        result = 31 * result + refreshTokenExp.hashCode()
        result = 31 * result + accessTokenRfAdv.hashCode()
        result = 31 * result + refreshTokenRfAdv.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + brand.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + idc.hashCode()
        return result
    }

    override fun toString(): String {
        return ToStringHelper.format(this)
    }
}
