/*
 * Custom CoordinatorLayout that configures the GIPHY SDK, fills a grid with trending GIFs, and
 * reports a tapped item as a GiphySticker through onStickerSelectedListener. Setup runs from init,
 * so the SDK is configured and the layout is inflated as soon as the view is constructed. The
 * search button opens a GiphySearchPanelFragment inside a GiphyBottomSheetDialogFragment and
 * passes the same listener, so stickers chosen from a search reach the same callback.
 */
package com.oplus.community.giphysticker.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.garberex.appcompat.panel.GiphyBottomSheetDialogFragment
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.pagination.GPHContent
import com.giphy.sdk.ui.views.GiphyGridView
import com.oplus.community.giphysticker.R
import cq.GiphySticker
import dn.UiUtils
import mb.GiphySdk
import ob.ImageFormat
import sb.GiphyUrlUtils
import tb.GiphyCallback

/**
 * Custom view for selecting and displaying Giphy stickers.
 */
class GiphyStickerPanel(context: Context, attrs: AttributeSet?) : CoordinatorLayout(context, attrs) {

    val API_KEY = "YOUR_GIPHY_API_KEY"

    private lateinit var searchButton: ImageView
    private lateinit var gridView: GiphyGridView

    /**
     * The grid reads this when an item is selected, so a listener assigned after construction
     * still works. The search panel captures the value at the moment it opens.
     */
    var onStickerSelectedListener: ((GiphySticker) -> Unit)? = null

    init {
        setupView(context)
    }

    /**
     * Responsible for setting up view
     * @param context - the application environment
     */
    private fun setupView(context: Context) {
        GiphySdk.configure(context, API_KEY, true)
        LayoutInflater.from(context).inflate(R.layout.layout_giphy_sticker_panel, this)
        searchButton = findViewById(R.id.search)
        gridView = findViewById(R.id.gifs_grid_view)
        gridView.setImageFormat(ImageFormat.WEBP)

        gridView.content = GPHContent.trendingGifs
        gridView.apply {
            setEnableDynamicText(true)
        }

        searchButton.setOnClickListener {
            openSearchPanel(context)
        }

        gridView.setCallback(object : GiphyCallback {
            override fun onMediaSelected(media: Media) {
                // The fixed-width rendition is preferred and the original is the fallback. If both
                // are null, nothing is reported.
                val imageData = media.images.fixedWidth ?: media.images.original
                if (imageData != null) {
                    val url = GiphyUrlUtils.getUrl(imageData, ImageFormat.WEBP)
                    val width = imageData.width
                    val height = imageData.height
                    // If no WEBP URL can be built, the selection is dropped. Width and height come
                    // from the same rendition as the URL.
                    if (url != null) {
                        onStickerSelectedListener?.invoke(
                            GiphySticker(
                                width = width,
                                height = height,
                                url = url.toString(),
                            ),
                        )
                    }
                }
            }

            override fun onPositionChanged(position: Int) {}
        })
    }

    /**
     * Opens the GIF search panel in a bottom sheet dialog.
     * This panel allows users to search and select GIFs from the GIPHY library.
     *
     * @param context - the application environment
     */
    private fun openSearchPanel(context: Context) {
        (UiUtils.findActivity(context) as? AppCompatActivity)
            ?.supportFragmentManager
            ?.let { fm ->
                val fragment =
                    GiphySearchPanelFragment.create(
                        null,
                        onStickerSelectedListener = onStickerSelectedListener,
                    )
                // This is reached only when the context resolves to an AppCompatActivity;
                // otherwise tapping search does nothing.
                val dialog = GiphyBottomSheetDialogFragment()
                dialog.u1(fragment)
                dialog.show(fm, "GiphySearchPanelFragment")
            }
    }
}
