/*
 * Models a topic delivered through Gson, provides helpers that turn its title and counts into
 * display text, and passes itself between Android components as a Parcelable. The count text comes
 * from plural resources and the companion's shared numberFormatter. highlightKeyword colors the
 * part of the title that matches the mutable keyword. writeToParcel and createFromParcel must keep
 * the same field order, including the two-Int encoding of the nullable followed flag.
 * createPlaceholder builds an item whose only set text is searchEmptyTips.
 */
package com.oplus.community.common.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.google.gson.annotations.SerializedName
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.FeatureSwitch
import com.dalreren.perftest.VideoLinkProvider
import com.oplus.community.resources.R

data class TopicItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("smallPicture")
    val icon: String?,
    @SerializedName("name")
    val title: String?,
    @SerializedName("weight")
    val order: Long = 0L,
    @SerializedName("status")
    val status: Int = 1,
    @SerializedName("threadCount")
    val threadCount: Long = 0L,
    @SerializedName("viewCount")
    val visitedCount: Long = 0L,
    @SerializedName("introduce")
    val introduce: String? = null,
    @SerializedName("picture")
    val cover: String? = null,
    @SerializedName("followed")
    val followed: Boolean? = null,
    @SerializedName("cuid")
    val authorId: Long = 0L,
    @SerializedName("muid")
    val modifierId: Long = 0L,
    @SerializedName("ctime")
    val creationTime: Long = 0L,
    @SerializedName("mtime")
    val modificationTime: Long = 0L,
    var keyword: String? = null,
    val searchEmptyTips: String? = null
) : Parcelable {
    /**
     * A null or empty title gives an empty string. Only one leading "#" is removed, so "#news"
     * becomes "news" and "##x" becomes "#x".
     */
    val displayTitle: String
        get() {
            return title?.takeIf { it.isNotEmpty() }?.let {
                if (it.startsWith("#")) {
                    it.substring(1)
                } else {
                    it
                }
            } ?: ""
        }

    /**
     * Only status 1 counts as active, and the constructor default is also 1.
     */
    fun isActive(): Boolean {
        return status == 1
    }

    fun hasSearchEmptyTips(): Boolean {
        return searchEmptyTips.isNullOrEmpty().not()
    }

    /**
     * threadCount.toInt() chooses the plural form, while the text shows the formatter's
     * humanReadableNumber output for the full Long count. formatVisitedCount works the same way
     * for visitedCount.
     */
    fun formatThreadCount(context: Context): String {
        return context.resources.getQuantityString(
            R.plurals.trending_topic_thread_count,
            threadCount.toInt(),
            numberFormatter.humanReadableNumber(threadCount)
        )
    }

    fun formatVisitedCount(context: Context): String {
        return context.resources.getQuantityString(
            R.plurals.trending_topic_visited_count,
            visitedCount.toInt(),
            numberFormatter.humanReadableNumber(visitedCount)
        )
    }

    fun highlightKeyword(): Spannable? {
        val search = keyword
        val title = title ?: ""

        // With no keyword or no title, this returns the title with one leading "#" stripped and
        // adds no span.
        if (search.isNullOrEmpty() || title.isEmpty()) {
            return SpannableStringBuilder(
                if (title.startsWith("#")) {
                    title.substring(1)
                } else {
                    title
                }
            )
        }

        // The search ignores case and runs on the raw title, but the span is set on "#" + title,
        // so every index shifts by one. For example, title "Android Tips" with keyword "tip" gives
        // beginIndex 8 and sp "#Android Tips" of length 13, so the span runs from 9 to 12 and
        // covers "Tip".
        val beginIndex = title.indexOf(search, 0, true)
        val sp = SpannableStringBuilder("#$title")

        // When there is no match, the "#"-prefixed text is returned without any color.
        if (beginIndex < 0) return sp
        // Offset by one for the leading "#" and clamp to the built text
        val endIndex = (beginIndex + 1).let {
            val endIndex = it + search.length
            if (endIndex > sp.length) {
                sp.length
            } else {
                endIndex
            }
        }

        // The color is taken from the application held by AppEnvironment, because this method
        // receives no Context.
        val color = AppEnvironment.getInstance().realApplication.getColor(R.color.color_primary)
        sp.setSpan(ForegroundColorSpan(color), beginIndex + 1, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return sp
    }

    companion object CREATOR : Parcelable.Creator<TopicItem> {
        /**
         * One formatter is shared by every TopicItem for the count helpers.
         */
        private val numberFormatter: VideoLinkProvider = FeatureSwitch.videoLinkProvider()

        /**
         * id is read with !! because the constructor requires a non-null id, and writeToParcel
         * writes that non-null String in this slot.
         */
        override fun createFromParcel(parcel: Parcel) = TopicItem(
            id = parcel.readString()!!,
            icon = parcel.readString(),
            title = parcel.readString(),
            order = parcel.readLong(),
            status = parcel.readInt(),
            threadCount = parcel.readLong(),
            visitedCount = parcel.readLong(),
            introduce = parcel.readString(),
            cover = parcel.readString(),
            followed = when (parcel.readInt()) {
                // A leading 0 means followed was null and no second Int follows. Any other value
                // means the next Int holds the Boolean.
                0 -> null
                else -> parcel.readInt() != 0
            },
            authorId = parcel.readLong(),
            modifierId = parcel.readLong(),
            creationTime = parcel.readLong(),
            modificationTime = parcel.readLong(),
            keyword = parcel.readString(),
            searchEmptyTips = parcel.readString()
        )

        override fun newArray(size: Int): Array<out TopicItem?> {
            return arrayOfNulls(size)
        }

        /**
         * Builds an item with id "-1", a null icon and title, and default numbers, so its only set
         * text is searchEmptyTips.
         */
        fun createPlaceholder(
            searchEmptyTips: String?
        ): TopicItem {
            return TopicItem(
                id = "-1",
                icon = null,
                title = null,
                searchEmptyTips = searchEmptyTips
            )
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(icon)
        dest.writeString(title)
        dest.writeLong(order)
        dest.writeInt(status)
        dest.writeLong(threadCount)
        dest.writeLong(visitedCount)
        dest.writeString(introduce)
        dest.writeString(cover)
        // The presence flag 1 is written inside let before the outer writeInt runs. A non-null
        // followed therefore yields the flag and then the value, and null yields a single 0, which
        // matches createFromParcel.
        dest.writeInt(
            followed?.let {
                dest.writeInt(1)
                if (it) 1 else 0
            } ?: 0
        )
        dest.writeLong(authorId)
        dest.writeLong(modifierId)
        dest.writeLong(creationTime)
        dest.writeLong(modificationTime)
        dest.writeString(keyword)
        dest.writeString(searchEmptyTips)
    }

    override fun describeContents(): Int {
        return 0
    }
}
