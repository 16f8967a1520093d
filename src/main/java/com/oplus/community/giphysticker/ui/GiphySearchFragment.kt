package com.oplus.community.giphysticker.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.MediaType
import com.giphy.sdk.ui.pagination.GPHContent
import com.giphy.sdk.ui.views.GiphyGridView
import com.oplus.community.giphysticker.R
import cq.GiphySticker
import dl.GlobalPrefHelper
import dn.KeyboardHelper
import ob.ImageFormat
import sb.GiphyUrlUtils
import tb.GiphyCallback

/**
 * Fragment for searching and displaying GIFs using GIPHY SDK.
 */
class GiphySearchFragment(
    private val onStickerSelectedListener: ((GiphySticker) -> Unit)? = null,
) : Fragment() {

    /**
     * Assigned in onCreateView; reading either field before the view is created throws.
     */
    private lateinit var searchInput: EditText
    private lateinit var giphyGridView: GiphyGridView

    /**
     * Creates a GPHContent object for a search query.
     * @param keyword The search keyword.
     * @return GPHContent object.
     */
    private fun searchQuery(keyword: String): GPHContent {
        // Searches are restricted to GIFs, not stickers or other media types.
        return GPHContent.searchQuery(keyword, MediaType.gif)
    }

    /**
     * Retrieves the search history.
     * @return List of search history strings, or null if unavailable.
     */
    private fun searchHistory(): List<String>? {
        // Null when there is no search config, which the caller treats as an empty history.
        return GlobalPrefHelper.get().appConfig().searchConfig()?.searchHistory()
    }

    /**
     * Handles editor actions, such as pressing 'Search'.
     * @param v The TextView triggering the action.
     * @param actionId The ID of the action performed.
     * @param event The key event for the action.
     * @return True if the action was handled, false otherwise.
     */
    private fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        // Only the search action is consumed; any other action returns false so the default editor
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Surrounding whitespace is dropped, so a keyword made only of spaces never triggers a
            // search.
            val keyword = searchInput.text.toString().trim()
            if (keyword.isNotEmpty()) {
                // Matching ignores case, so "Cats" counts as present when "cats" is in the
                // history.
                val isSearchHistoryExist =
                    searchHistory()?.any { history -> history.equals(keyword, ignoreCase = true) }
                        ?: false
                // A keyword already in the history leaves the grid content unchanged and the
                // keyboard open.
                if (!isSearchHistoryExist) {
                    giphyGridView.content = searchQuery(keyword)
                    KeyboardHelper.hideKeyboard(v)
                }
            }
            // The search action is reported as handled even when the keyword is blank or no search
            // runs.
            return true
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_giphy_search, container, false)
        searchInput = view.findViewById(R.id.search_view)
        giphyGridView = view.findViewById(R.id.gifs_grid_view)

        searchInput.setOnEditorActionListener { tv, actionId, event ->
            onEditorAction(tv, actionId, event)
        }

        giphyGridView.setCallback(object : GiphyCallback {
            override fun onMediaSelected(media: Media) {
                // Prefers the fixed-width rendition and uses the original only when fixed-width is
                // absent.
                val imageData = media.images.fixedWidth ?: media.images.original
                if (imageData != null) {
                    val url = GiphyUrlUtils.getUrl(imageData, ImageFormat.WEBP)
                    val width = imageData.width
                    val height = imageData.height
                    // No sticker is reported when no WebP URL can be built for the chosen
                    // rendition.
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

        return view
    }
}
