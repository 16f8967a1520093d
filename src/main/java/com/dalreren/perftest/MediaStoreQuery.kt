/*
 * Builds the MediaStore query parts for a SelectionSpec: content URI, projection, selection,
 * selection arguments and sort order. allowCount picks between two shapes. On a newer SDK, rows
 * are counted per bucket with COUNT(*) and GROUP BY. Otherwise, plain rows are returned.
 * getProjection and getSelection must use the same allowCount result so the count column matches
 * the grouping. getSelectionArgs must supply one value for each ? that getSelection emits.
 */
package com.dalreren.perftest

import android.net.Uri
import android.provider.MediaStore
import com.oplus.microfiche.entity.SelectionSpec
import com.oplus.microfiche.internal.util.parseFilter

object MediaStoreQuery {

    /**
     * This is the general files table, used when the spec is neither image-only nor video-only.
     */
    private val filesUri: Uri =
        MediaStore.Files.getContentUri("external")

    /**
     * bucketId: uri的查询结果按照bucketId分组，对应相册
     * bucketDisplayName: uri查询结果所在bucketId对应展示在相册上的名称
     * mimeType: 当前uri的mimeType
     * count: 该bucketId对应的Media资源共有多少个，主要用于显示各个类别资源的总数
     */
    private val projectionWithCount = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.MediaColumns.BUCKET_ID,
        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
        MediaStore.MediaColumns.MIME_TYPE,
        "COUNT(*) AS count"
    )

    /**
     * This projection has no count column; it goes with the ungrouped selections.
     */
    private val projection = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.MediaColumns.BUCKET_ID,
        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
        MediaStore.MediaColumns.MIME_TYPE
    )

    /**
     * These fill the two media_type placeholders in the two-type selections, image first and then
     * video.
     */
    private val selectionArgs = arrayOf(
        MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
        MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
    )

    /**
     * The ") GROUP BY (" text closes the parentheses that SQLite's query builder puts around a
     * selection, then opens a new one for that closing parenthesis, which slips a GROUP BY into
     * the WHERE text.
     */
    private fun buildGroupedSelection(mimeTypeFilter: MediaFilter?): String {
        // 确保资源支持的数量大于0情况下才能显示
        // 按BUCKET_ID分组，保证同一个分组下的资源都是同一个相册
        val mediaTypeFilter = mimeTypeFilter.buildMimeTypeClause()
        // The filter clause is added straight after "size>0" with no separator, so it must bring
        // its own leading operator.
        return "(media_type=? OR media_type=?) AND " +
                "${MediaStore.MediaColumns.SIZE}>0" +
                "${mediaTypeFilter ?:""}) GROUP BY (${MediaStore.MediaColumns.BUCKET_ID}"
    }

    /**
     * This is the ungrouped two-type form; its two placeholders are filled by selectionArgs.
     */
    private fun buildSelection(mimeTypeFilter: MediaFilter?): String {
        val mediaTypeFilter = mimeTypeFilter.buildMimeTypeClause()
        // 确保资源支持的数量大于0情况下才能显示
        return "(media_type=? OR media_type=?) AND " +
                "${MediaStore.MediaColumns.SIZE}>0" +
                "${mediaTypeFilter ?: ""}"
    }

    /**
     * This has no media_type placeholders, so a single-type spec gets no base arguments from
     * getSelectionArgs.
     */
    private fun buildGroupedSingleSelection(mimeTypeFilter: MediaFilter?): String {
        val mediaTypeFilter = mimeTypeFilter.buildMimeTypeClause()
        // 确保资源支持的数量大于0情况下才能显示
        // 按BUCKET_ID分组，保证同一个分组下的资源都是同一个相册
        return "${MediaStore.MediaColumns.SIZE}>0" +
                "${mediaTypeFilter ?: ""}) GROUP BY (${MediaStore.MediaColumns.BUCKET_ID}"
    }

    /**
     * This is the ungrouped single-type form: only the size check plus any filter clause.
     */
    private fun buildSingleSelection(mimeTypeFilter: MediaFilter?): String {
        val mediaTypeFilter = mimeTypeFilter.buildMimeTypeClause()
        // 确保资源支持的数量大于0情况下才能显示
        return "${MediaStore.MediaColumns.SIZE}>0" + (mediaTypeFilter ?: "")
    }

    /**
     * 获取查询uri返回的Cursor的属性
     * 允许COUNT时多了COUNT
     */

    fun getProjection(selectionSpec: SelectionSpec): Array<String> {
        // The spec is not read here; the choice depends only on the SDK check.
        return if (allowCount()) projectionWithCount else projection
    }

    fun getSelection(selectionSpec: SelectionSpec): String {
        // A spec with exactly one media type uses the forms without media_type placeholders. Any
        // other size, including zero, uses the two-placeholder forms.
        return if (selectionSpec.mediaTypes.size == 1) {
            if (allowCount()) {
                // buildGroupedSingleSelection, 通过MediaStore.MediaColumns.BUCKET_ID分组，同相册的分为一组显示，忽略mediaType的区别
                buildGroupedSingleSelection(selectionSpec.parseFilter())
            } else {
                // count 不存在的情况下，筛选相册界面不用count, buildSingleSelection
                buildSingleSelection(selectionSpec.parseFilter())
            }
        } else {
            if (allowCount()) {
                buildGroupedSelection(selectionSpec.parseFilter())
            } else {
                buildSelection(selectionSpec.parseFilter())
            }
        }
    }

    /**
     * 返回构造Selection所需的参数
     */
    fun getSelectionArgs(selectionSpec: SelectionSpec): Array<String> {
        // The base arguments follow getSelection's branches: none for one media type, otherwise
        // the image and video values. For example, two types plus a filter with one argument gives
        // three values.
        val result = if (selectionSpec.mediaTypes.size == 1) {
            emptyArray()
        } else {
            selectionArgs
        }
        // The filter's own arguments go after the base ones, matching where its clause sits in the
        // selection text.
        val mediaTypeFilter = selectionSpec.parseFilter()
        return if (mediaTypeFilter != null) {
            result + mediaTypeFilter.getSelectionArgs()
        } else {
            result
        }
    }

    fun getSortOrder(selectionSpec: SelectionSpec): String {
        // Newest first, by date added; the spec does not change the order.
        return MediaStore.Images.Media.DATE_ADDED + " DESC"
    }

    /**
     * An image-only spec gets the Images table and a video-only spec gets the Video table.
     * Anything else falls back to filesUri.
     */
    fun getContentUri(selectionSpec: SelectionSpec): Uri = with(selectionSpec) {
        when {
            mediaTypes.isImageOnly() -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            mediaTypes.isVideoOnly() -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else -> filesUri
        }
    }

    /**
     * Whether the album query counts each bucket's medias itself (COUNT(*) grouped by bucket, see
     * SdkCheck); else the rows are grouped into albums afterwards (GalleryRepository's smartGrouping).
     */
    fun allowCount(): Boolean = SdkCheck.isNewSdk()
}
