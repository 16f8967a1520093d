/*
 * Represents one poll option as delivered by Gson: id, title, an optional attachment id, sort
 * order, a voted flag, a vote count and a ratio. It formats the ratio as a one-decimal percentage,
 * using ICU `NumberFormatter` on API 30 and above and `NumberFormat` below. It resolves its
 * attachment from a `PollState` by local URL or by attachment id. Equality, hashing and the Parcel
 * layout cover all eight fields, including the non-serialized `localAttachmentUrl`.
 */
package com.oplus.community.model.entity

import android.content.Context
import android.icu.number.NumberFormatter
import android.icu.number.Precision
import android.icu.number.UnlocalizedNumberFormatter
import android.icu.text.NumberFormat
import android.icu.util.MeasureUnit
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.RequiresApi
import com.google.gson.annotations.SerializedName
import com.dalreren.perftest.DeviceInfoHelper
import com.dalreren.perftest.PollState
import kotlin.math.roundToInt

/**
 * 投票选项
 */
class PollOption (
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val text: String?,
    @SerializedName("attachments")
    val attachmentId: Long?,
    @SerializedName("sort")
    var order: Int,
    @SerializedName("polled")
    var _voted: Int, // 投票选项是否被选中 0. 未选中 1. 选中
    @SerializedName("vote")
    var votesCount: Int,
    @SerializedName("rate")
    var ratio: Float,
    private var localAttachmentUrl: String?
) : Parcelable {
    companion object FACTORY {
        /**生成该比率对应的文字*/
        @RequiresApi(Build.VERSION_CODES.R)
        private val formatterLazy = lazy {
            // Built lazily so the API 30 classes are touched only from the `SDK_INT >= R` branch.
            // The PERCENT unit prints the number as given, which is why the caller multiplies the
            // fraction by 100.
            NumberFormatter.with()
                .unit(MeasureUnit.PERCENT) // 将数值直接作为百分比输出，不自动乘以 100
                .precision(Precision.fixedFraction(1))
        }
        /**
         * This formatter is created when the companion initializes, with the default locale at
         * that moment. It scales its input by 100, so it receives the plain fraction.
         */
        private val percentFormat: NumberFormat = NumberFormat.getPercentInstance().apply {
            minimumFractionDigits = 1
            maximumFractionDigits = 1
        } // 保留一位
        /**
         * The getter goes through the lazy holder, so the formatter is built on first access only.
         */
        private val formatterValue: UnlocalizedNumberFormatter
            @RequiresApi(Build.VERSION_CODES.R)
            get() = formatterLazy.value

        @JvmField
        val CREATOR: Parcelable.Creator<PollOption> = PollOptionCreator()
    }

    /**
     * Converts the 0–100 ratio to a fraction; for example, 12.5 becomes 0.125.
     */
    private val ratioFraction: Double get() = ratio / 100.0

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PollOption) return false

        if (id != other.id) return false
        if (text != other.text) return false
        if (attachmentId != other.attachmentId) return false
        if (order != other.order) return false
        if (_voted != other._voted) return false
        if (votesCount != other.votesCount) return false
        // Float `compareTo` treats NaN as equal to NaN and tells 0.0 from -0.0, which keeps this
        // consistent with `ratio.hashCode()`.
        if (ratio.compareTo(other.ratio) != 0) return false
        if (localAttachmentUrl != other.localAttachmentUrl) return false

        return true
    }

    /**
     * 查询该选项对应的附件
     */
    fun findAttachment(pollState: PollState) = when {
        // With no local URL, the option is matched by id against `getAttachId()`. Otherwise it is
        // matched by URL against `getUrl()`. The result is null when the list is null or nothing
        // matches.
        localAttachmentUrl.isNullOrEmpty() -> pollState.attachments?.find {
            it.getAttachId() == attachmentId
        }
        else -> pollState.attachments?.find {
            it.getUrl() == localAttachmentUrl
        }
    }

    fun formatRatio(context: Context):String {
        return formatPercent(context)
    }

    /**
     * Both branches print the same value. With ratio 12.5, the API 30 path formats 0.125 × 100 =
     * 12.5 with the percent unit, and the older path formats 0.125 as a percentage, each to one
     * decimal, giving 12.5%. The first path uses `DeviceInfoHelper.locale`.
     */
    fun formatPercent(context: Context, value: Double = ratioFraction): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            formatterValue.locale(DeviceInfoHelper.locale).format(value * 100).toString()
        } else {
            percentFormat.format(value)
        }
    }

    /**
     * Tenths of the ratio rounded to an integer; for example, 12.34 gives 123.
     */
    val roundedRatio: Int get() = (ratio * 10f).roundToInt()
    val hasText: Boolean get() = !text.isNullOrBlank()
    /**
     * Only the value 1 counts as voted. Any other value reads as not voted.
     */
    val isPolled: Boolean get() = _voted == 1
    fun hasAttachment(pollState: PollState) = findAttachment(pollState) != null

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (attachmentId?.hashCode() ?: 0)
        result = 31 * result + order.hashCode()
        result = 31 * result + _voted.hashCode()
        result = 31 * result + votesCount.hashCode()
        result = 31 * result + ratio.hashCode()
        result = 31 * result + (localAttachmentUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PollOption(" +
                "id=$id, " +
                "text=$text, " +
                "attachmentId=$attachmentId, " +
                "order=$order, " +
                "_voted=$_voted, " +
                "votesCount=$votesCount, " +
                "ratio=$ratio, " +
                "localAttachmentUrl=$localAttachmentUrl)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(text)
        // A presence flag precedes the optional attachment id, mirroring the conditional read in
        // `PollOptionCreator`.
        if (attachmentId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(attachmentId)
        }
        dest.writeInt(order)
        dest.writeInt(_voted)
        dest.writeInt(votesCount)
        dest.writeFloat(ratio)
        dest.writeString(localAttachmentUrl)
    }

    class PollOptionCreator : Parcelable.Creator<PollOption> {
        /**
         * The arguments are positional and follow `writeToParcel` field by field. The flag int is
         * read first, then the long only when the flag is non-zero.
         */
        override fun createFromParcel(parcel: Parcel): PollOption = PollOption(
            parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<PollOption?> = arrayOfNulls(size)
    }
}
