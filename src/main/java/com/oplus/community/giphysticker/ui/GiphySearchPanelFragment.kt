package com.oplus.community.giphysticker.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.garberex.appcompat.panel.COUIPanelFragment
import com.garberex.appcompat.panel.GiphyBottomSheetDialogFragment
import cq.GiphySticker

/**
 * Panel fragment for hosting the search Giphy sticker functionality.
 * Uses COUIPanelFragment to display dialogs and search content.
 */
class GiphySearchPanelFragment(
    private val onStickerSelectedListener: ((GiphySticker) -> Unit)? = null,
) : COUIPanelFragment(){

    /**
     * Builds the fragment and attaches the given arguments; the listener goes through the
     * constructor rather than the bundle.
     */
    companion object Factory {
        fun create(
            arguments: Bundle?,
            onStickerSelectedListener: ((GiphySticker) -> Unit)?,
        ): GiphySearchPanelFragment {
            return GiphySearchPanelFragment(onStickerSelectedListener).apply {
                this.arguments = arguments
            }
        }
    }

    /**
     * Initializes the content of the fragment by adding a `GiphySearchFragment`.
     * Dismisses the panel when a sticker is selected.
     */
    private fun initContent() {
        // The child forwards the selected sticker to the caller first, then closes the whole
        // panel.
        val fragment = GiphySearchFragment { giphySticker ->
            onStickerSelectedListener?.invoke(giphySticker)
            dismissPanel()
        }
        // The child manager keeps the search fragment owned by this panel, and reordering lets the
        // replace be optimized.
        val fragmentManager = childFragmentManager
        fragmentManager
            .beginTransaction()
            .setReorderingAllowed(true)
            .replace(getContentResId(), fragment)
            .commit()
    }

    /**
     * Dismisses the Giphy sticker panel by finding the parent fragment
     * and calling its dismiss method.
     */
    private fun dismissPanel() {
        // Dismisses only when hosted inside a GiphyBottomSheetDialogFragment; with any other
        // parent nothing happens.
        val parentFragment = parentFragment as? GiphyBottomSheetDialogFragment
        parentFragment?.dismiss()
    }

    /**
     * Initializes the back key listener to handle back navigation.
     */
    private fun initOnBackKeyListener() {
        // Back on key-up pops the child back stack first and is consumed; with an empty stack it
        // falls through so the dialog handles it.
        dialogOnKeyListener =
            DialogInterface.OnKeyListener { _, key, event ->
                if (key == KeyEvent.KEYCODE_BACK &&
                    event != null &&
                    event.action == KeyEvent.ACTION_UP &&
                    childFragmentManager.backStackEntryCount > 0
                ) {
                    childFragmentManager.popBackStack()
                    return@OnKeyListener true
                }
                return@OnKeyListener false
            }
    }

    /**
     * Initializes the view by hiding the drag view, setting up the content, and
     * adding a back key listener.
     *
     * @param view The view to be initialized.
     */
    override fun initView(view: View) {
        // INVISIBLE hides the drag handle but keeps its layout space.
        dragView.visibility = View.INVISIBLE
        initContent()
        initOnBackKeyListener()
    }
}
