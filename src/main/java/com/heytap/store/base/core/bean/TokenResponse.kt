/*
 * Carries a token reply (access token, lifetime, scope and type) mapped from snake_case JSON keys
 * by Gson. It extends BaseResponse and is made Parcelable.
 */
package com.heytap.store.base.core.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TokenResponse(@SerializedName("access_token")
    var accessToken: String? = "",
                    @SerializedName("expires_in")
    var expiresIn: Long = 0,
                    @SerializedName("scope")
    var scope: String? = "",
                    @SerializedName("token_type")
    var tokenType: String? = "") : BaseResponse(), Parcelable {

    /**
     * Reads in the order string, long, string, string, matching writeToParcel. Reading expiresIn
     * with anything but readLong at the second slot would shift every later field. All three
     * strings may come back null.
     */
    companion object CREATOR : Parcelable.Creator<TokenResponse> {
        override fun createFromParcel(parcel: Parcel): TokenResponse {
            return TokenResponse(
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TokenResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Prints error and errorDescription inherited from BaseResponse next to the token fields, with
     * the access token shown in full.
     */
    override fun toString(): String {
        return "TokenResponse(error='$error', errorDescription='$errorDescription',accessToken=$accessToken, expiresIn=$expiresIn, scope=$scope, tokenType=$tokenType)"
    }

    /**
     * Writes only the four constructor fields, so the inherited error and errorDescription are not
     * part of the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeLong(expiresIn)
        parcel.writeString(scope)
        parcel.writeString(tokenType)
    }
}
