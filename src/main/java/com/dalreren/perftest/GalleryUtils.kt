/*
 * Gallery picker helpers: API level checks, an aggregate album, ContentResolver query-argument
 * bundles, label and duration formatting, and check-box listeners. A listener from
 * createCheckListener sends each toggle to onItemChecked. It asks the selection tracker whether
 * the item may be selected, then either records the selection and shows its order or reverts the
 * box and lets the view model check the limit.
 */
package com.dalreren.perftest

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.widget.CompoundButton
import com.oplus.community.resources.R
import com.oplus.microfiche.internal.entity.AlbumItem
import com.oplus.microfiche.internal.entity.MediaItem
import com.oplus.microfiche.internal.util.canSelect
import com.oplus.microfiche.internal.widget.CheckableButton
import com.oplus.microfiche.ui.gallery.GalleryViewModel

fun isAndroidPreQ() = android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
fun isAndroidPreR() = android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.R

/**
 * Returns the tracker's verdict for the item under the current selection spec, and runs
 * blockWhenUnable only when selection is refused.
 */
private fun checkSelectable(
    viewModel: GalleryViewModel,
    mediaItem: MediaItem,
    blockWhenUnable: (() -> Unit)?
): Boolean {
    val ableSelect = viewModel.selectionTracker.canSelect(viewModel.getSelectionSpec(), mediaItem)
    if (!ableSelect) {
        blockWhenUnable?.invoke()
    }
    return ableSelect
}

/**
 * Adds up every album's count into one entry with id -1 that uses the first album's cover; for an
 * empty list the count is 0.
 */
fun buildAllAlbum(albums: List<AlbumItem>): AlbumItem{
    val firstAlbum = albums.firstOrNull()

    val coverUri = firstAlbum?.coverUri ?: Uri.parse("")
    val count = albums.sumOf { it.count }

    return AlbumItem("-1", coverUri, "All", count)
}

fun createQueryArgs(
    selection: String? = null,
    selectionArgs: Array<String>? = null,
    sortOrder: String? = null,
    pageOffset: Int? = null,
    pageLimit: Int? = null
): Bundle? {
    // When every argument is null, no Bundle is built and null is returned.
    if(null ==selection && null == selectionArgs && null == sortOrder && null == pageOffset && null == pageLimit) {
        return null
    }

    // Only non-null arguments become keys, so pageOffset 20 and pageLimit 10 alone give a Bundle
    // holding just QUERY_ARG_OFFSET and QUERY_ARG_LIMIT.
    return Bundle().apply {
        selection?.let {
            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, it)
        }

        selectionArgs?.let {
            putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
        }

        sortOrder?.let {
            putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, it)
        }

        pageOffset?.let {
            putInt(ContentResolver.QUERY_ARG_OFFSET, it)
        }

        pageLimit?.let {
            putInt(ContentResolver.QUERY_ARG_LIMIT, it)
        }
    }
}


fun createCheckListener(context: Context, viewModel: GalleryViewModel, mediaItem: MediaItem): Callback2<CompoundButton, Boolean, Unit> {

    return { button: CompoundButton, isChecked: Boolean -> onItemChecked(viewModel, mediaItem, context, button, isChecked) }
}

private fun onItemChecked(
    model: GalleryViewModel,
    item: MediaItem,
    context: Context,
    buttonView: CompoundButton,
    isChecked: Boolean
) {
    if (isChecked) {
        val ableSelect =
            checkSelectable(
                model,
                item,
                { selectBlocked(model, context, item) })
        // A refused button is unchecked through setChecked only if it is a CheckableView; any
        // other button stays checked.
        if (!ableSelect) {
            (buttonView as? CheckableView)?.apply {
                setChecked(false, false)
            }
        } else {
            model.selectionTracker.select(item)
            // The index is read after select, so it already counts this item; only a
            // CheckableButton displays it.
            if (buttonView is CheckableButton) {
                buttonView.checkedOrder = model.getSelectionIndex(item)
            }
        }
    } else {
        model.selectionTracker.deselect(item)
    }
}

private fun selectBlocked(model: GalleryViewModel,context: Context, item: MediaItem) {
    model.checkSelectionLimit(context, item.mediaType)
}

fun Context.getDoneButtonText(selected: Int, maxSelectable: Int): String {
    // Zero selected gives the plain done label; otherwise the count and the maximum are formatted
    // in, for example 3 and 9.
    return if (selected == 0) {
        getString(R.string.nova_community_button_done_empty)
    } else {
        getString(R.string.nova_community_button_done_selected, selected, maxSelectable)
    }

}

/**
 * Milliseconds are truncated to whole seconds first, so 61999 ms becomes 61 seconds and is shown
 * as 01:01.
 */
fun formatDuration(duration: Long): String {
    return DateUtils.formatElapsedTime(duration / 1000)
}
