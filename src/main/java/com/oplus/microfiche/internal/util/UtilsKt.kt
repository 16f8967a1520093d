/*
 * Provides helpers for the media picker's UI and provider queries. The selection path starts at
 * the listener from createCheckChangeListener. It passes through selectItemOrNotify, which asks
 * the view model's selection tracker whether the item may be added and runs the limit check if
 * not. Only after that does the listener record the selection and update the button's order.
 * createQueryArgs packs optional query parts into a Bundle under the ContentResolver
 * query-argument keys.
 */
package com.oplus.microfiche.internal.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.widget.CompoundButton
import com.oplus.microfiche.R
import com.oplus.microfiche.internal.entity.AlbumItem
import com.oplus.microfiche.internal.entity.MediaItem
import com.dalreren.perftest.AnimatableCheckable
import com.oplus.microfiche.internal.widget.CheckableButton
import com.oplus.microfiche.ui.gallery.GalleryViewModel

/**
 * Uses the empty-state label when nothing is selected. Otherwise both counts are formatted into
 * the string, for example 3 and 9.
 */
internal fun Context.getDoneButtonText(selectedCount: Int, maxCount: Int): String {
  return if (selectedCount == 0) {
    getString(R.string.nova_community_button_done_empty)
  } else {
    getString(R.string.nova_community_button_done_selected, selectedCount, maxCount)
  }
}

/**
 * Integer division passes whole seconds to formatElapsedTime, so 61999 ms becomes 61 s and
 * displays as 01:01.
 */
internal fun formatDuration(milliseconds: Long): String {
  return DateUtils.formatElapsedTime(milliseconds / 1000)
}

/**
 * Detect [android.os.Build.VERSION.SDK_INT] below Android 10
 *
 * @return true if below Android 10
 */
fun isBelowAndroid10(): Boolean {
  return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
}

/**
 * Detect [android.os.Build.VERSION.SDK_INT] below Android 11
 *
 * @return true if below Android 11
 */
fun isBelowAndroid11(): Boolean {
  return Build.VERSION.SDK_INT < Build.VERSION_CODES.R
}

/**
 * Builds an album with id -1 and name All. Its count is the sum of every album's count, and its
 * cover is the first album's cover. With an empty list, the count is 0.
 */
internal fun createAllAlbum(albums: List<AlbumItem>): AlbumItem {
  val cover = albums.firstOrNull()?.coverUri ?: Uri.parse("")
  val count = albums.map { it.count }.sum()
  return AlbumItem("-1", cover, "All", count)
}

internal fun createQueryArgs(
  selection: String?,
  selectionArgs: Array<String>?,
  sortOrder: String?,
  pageOffset: Int?,
  pageLimit: Int?,
): Bundle? {

  // Returns null only when all five arguments are null. Otherwise the Bundle holds just the
  // non-null parts, so absent keys are left out.
  if (
    selection == null
    && selectionArgs == null
    && sortOrder == null
    && pageOffset == null
    && pageLimit == null
  ) {
    return null
  }

  val queryArgs = Bundle()

  if (selection != null) {
    queryArgs.putString(
      ContentResolver.QUERY_ARG_SQL_SELECTION,
      selection,
    )
  }

  if (selectionArgs != null) {
    queryArgs.putStringArray(
      ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
      selectionArgs,
    )
  }

  if (sortOrder != null) {
    queryArgs.putString(
      ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
      sortOrder,
    )
  }

  if (pageOffset != null) {
    queryArgs.putInt(
      ContentResolver.QUERY_ARG_OFFSET,
      pageOffset,
    )
  }

  if (pageLimit != null) {
    queryArgs.putInt(
      ContentResolver.QUERY_ARG_LIMIT,
      pageLimit,
    )
  }

  return queryArgs
}

/**
 * Returns whether canSelect allows the item under the current selection spec. When it refuses,
 * onMaxReached runs before false is returned.
 */
private fun GalleryViewModel.selectItemOrNotify(
  mediaItem: MediaItem,
  onMaxReached: (() -> Unit)?
): Boolean {
  val selected = selectionTracker.canSelect(selectionSpec, mediaItem)
  if (!selected && onMaxReached != null) {
    onMaxReached()
  }
  return selected
}

internal fun createCheckChangeListener(
  context: Context,
  viewModel: GalleryViewModel,
  mediaItem: MediaItem,
): (CompoundButton, Boolean) -> Unit {
  // Unchecking always deselects. Checking first goes through selectItemOrNotify, which runs the
  // view model's limit check when the item is refused.
  return { view: CompoundButton, isChecked: Boolean ->
    if (isChecked) {
      val selectable = viewModel.selectItemOrNotify(mediaItem) {
        viewModel.checkSelectionLimit(context, mediaItem.mediaType)
      }

      // A refused item reverts the view to unchecked without animation, but only when the view is
      // AnimatableCheckable.
      if (!selectable) {
        if (view is AnimatableCheckable) {
          view.setChecked(checked = false, animate = false)
        }
      } else {
        // The item is selected before its order is read, so getSelectionIndex already counts it.
        viewModel.selectionTracker.select(mediaItem)
        if (view is CheckableButton) {
          view.setCheckedOrder(viewModel.getSelectionIndex(mediaItem))
        }
      }
    } else {
      viewModel.selectionTracker.deselect(mediaItem)
    }
  }
}
