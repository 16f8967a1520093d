/*
 * Describes a sticker pack by its identity, kind, tab icon and stickers, and turns it into a grid
 * fragment and layout measurements for the panel. Every sticker handed to the pack, at
 * construction or through the stickers setter, has its stickerPackName set in place to this pack's
 * name. Parcelize writes only the constructor properties, so position, attachment and any replaced
 * stickers list are not carried over, and a copy read back rebuilds stickers from _stickers. load
 * supplies the preset pack for each type.
 */
package com.oplus.community.sticker.ui.entity

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.DownloadListener
import com.dalreren.perftest.FeatureSwitch
import com.oplus.community.sticker.R
import com.oplus.community.sticker.ui.StickerGridFragment
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class StickerPack(
    val id:Long, //package id
    val name: String, //sticker pack name
    val type: Type,
    @DrawableRes val iconResId: Int? = null,
    val iconUri: Uri? = null,
    private val _stickers:List<Sticker>? = null
    ) : Parcelable
{

    // Excluded from the parcel, so a pack read back starts at position 0.
    @IgnoredOnParcel
    var position: Int = 0

    // Kept out of both Java serialization and the parcel, so a copy never carries the listener.
    @Transient
    @IgnoredOnParcel
    var attachment: DownloadListener? = null

    // A sticker object shared by two packs ends up with the name of whichever pack set it last.
    var stickers: List<Sticker>? = _stickers?.onEach { it.stickerPackName = name }
        set(value) {
            value?.forEach { it.stickerPackName = name }
            field = value
        }

    /**
     * Create Sticker Fragment instance for sticker pack
     *
     * @param block The callback to notify a click on sticker item
     *
     * @return [StickerGridFragment] Fragment instance.
     */
    fun createStickerFragment(block: ((Sticker) -> Unit)?): Fragment {
        return StickerGridFragment.newInstance(this).apply {
            // The listener is always set. When block is null, a click does nothing.
            setOnStickerClickListener {
                block?.invoke(it)
            }
        }
    }

    @get:LayoutRes
    val tabLayoutId
        get() = when (type) {
            Type.TYPE_IMAGE -> R.layout.tab_layout_image_icon
            Type.TYPE_EMOJI -> R.layout.tab_layout_emoji_icon
        }

    fun measureItemWidth(context: Context): Float {
        val resources = context.resources
        return when (type) {
            Type.TYPE_EMOJI -> {
                val view: TextView = AppCompatTextView(context)
                view.setTextAppearance(R.style.Orbit_TextAppearance_Emoji)
                // Measures one sample emoji in the emoji text style and adds 10 percent, so a 40
                // px glyph gives 44 px. A new text view is built on each call to get the styled
                // paint.
                view.paint.measureText("\ud83d\ude00") * 1.1f
            }

            Type.TYPE_IMAGE -> {
                // getDimension returns pixels for the current display, and export builds add the
                // extra horizontal space on top.
                var width = resources.getDimension(R.dimen.image_sticker_item_size)
                if (FeatureSwitch.isExportVersion()) {
                    width += resources.getDimension(R.dimen.image_sticker_horizontal_extra_space)
                }
                (width)
            }
        }
    }

    fun getHorizontalPadding(context: Context): Float {
        val resources = context.resources
        return if (FeatureSwitch.isExportVersion()) {
            resources.getDimension(R.dimen.sticker_horizontal_padding_for_export)
        } else {
            resources.getDimension(R.dimen.sticker_horizontal_padding)
        }
    }

    // type holds 0 and 2 while the ordinals are 0 and 1, so the two values are not
    // interchangeable.
    enum class Type(val type: Int) {
        TYPE_EMOJI(0),
        TYPE_IMAGE(2),
    }

    companion object {
        /**
         * Load sticker data against their type
         *
         * @param type Type of the sticker pack to load
         *
         * @return [StickerPack], or null if the type has no preset pack
         */
        suspend fun load(type: Type): StickerPack? {
            return when (type) {
                Type.TYPE_EMOJI -> {
                    // The asset is read through the application context, so the caller does not
                    // supply one.
                    EmojiSticker.loadFromAssetConfig(AppEnvironment.getInstance().realApplication)
                }

                Type.TYPE_IMAGE -> {
                    // No preset image pack is built, so callers receive null for TYPE_IMAGE.
                    null
                }
            }
        }
    }
}
