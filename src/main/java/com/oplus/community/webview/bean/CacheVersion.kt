package com.oplus.community.webview.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalreren.perftest.WebViewCacheStorage
import java.io.File

/**
 * A class to describe the version information of web cache file.
 *
 * @property hostWithPath the url of web html.
 * @property sha256 the sha256 code of the cache file.
 * @property pathName the path of the cache file relative to the local cache root.
 */
internal class CacheVersion(
    @SerializedName("hostWithPath")
    val hostWithPath: String,
    @SerializedName("sha256")
    val sha256: String,
    @SerializedName("pathName")
    val pathName: String
) : Parcelable {

    /**
     * Retrieve the root directory from [WebViewCacheStorage] and construct the local file of [pathName].
     */
    val file: File get() {
        // The path is resolved on every access, so it follows the current storage directory.
        val root = WebViewCacheStorage.directory
        return File(root, pathName)
    }

    override fun describeContents(): Int = 0

    /**
     * The write order hostWithPath, sha256, pathName must match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hostWithPath)
        dest.writeString(sha256)
        dest.writeString(pathName)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheVersion) return false

        // Two versions are equal only when url, hash and relative path all match; hashCode
        // combines the same three fields so equal objects hash alike.
        if (hostWithPath != other.hostWithPath) return false
        if (sha256 != other.sha256) return false
        if (pathName != other.pathName) return false

        return true
    }

    /** @suppress **/
    override fun hashCode(): Int {
        var result = hostWithPath.hashCode()
        // Standard 31-multiplier combination, e.g. hashes 1, 2, 3 give (31*1+2)*31+3 = 1026.
        result = 31 * result + sha256.hashCode()
        result = 31 * result + pathName.hashCode()
        return result
    }

    /** @suppress **/
    override fun toString(): String = "CacheVersion(hostWithPath=$hostWithPath, " +
        "sha256=$sha256, pathName=$pathName)"

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CacheVersion> = CreatorImpl()
    }
    class CreatorImpl : Parcelable.Creator<CacheVersion> {
        override fun createFromParcel(
            parcel: Parcel
        ): CacheVersion = CacheVersion(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        override fun newArray(
            size: Int
        ): Array<CacheVersion?> = arrayOfNulls(size)
    }
}
