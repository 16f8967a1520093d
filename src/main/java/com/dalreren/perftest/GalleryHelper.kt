/*
 * Helpers for a media gallery screen. They insert a new MediaStore image entry for a camera shot,
 * wrap a gallery adapter with a take-picture item and retry support, build the media click
 * handler, and check whether the device has any camera. The image entry gets a timestamped JPEG
 * display name and a localized description.
 */
package com.dalreren.perftest

import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.resources.R
import com.oplus.microfiche.internal.entity.MediaItem
import com.oplus.microfiche.ui.gallery.GalleryItemViewHolder
import com.oplus.microfiche.ui.gallery.GalleryViewModel
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 创建图库URI
 *
 * @param context 上下文对象
 * @return 返回创建的图像Uri，如果创建失败则返回null
 */
fun createGalleryImageUri(context: Context): Uri? {
    val contentValues = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, buildImageFileName())
        put(MediaStore.Images.Media.DESCRIPTION, context.getString(R.string.nova_community_taken_media_description))
    }
    // insert returns a null Uri when the resolver cannot create the row, and the caller must
    // handle that.
    return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
}

/**
 * 构建图像文件名
 *
 * @return 生成的JPEG图像文件名字符串
 */
private fun buildImageFileName(): String {
    // A formatter is built on each call with the device locale; the quoted parts are literal text
    // around a date pattern precise to the second, so two shots taken in the same second get the
    // same name.
    val fileNameFormat = SimpleDateFormat("'COMMUNITY_IMG_'yyyyMMdd_HHmmss'.jpg'", DeviceInfoHelper.locale)
    return fileNameFormat.format(Date())
}

/**
 * 将RecyclerView适配器与“拍摄图片”功能和重试功能结合起来，以提供更丰富的功能。
 *
 * @param takePicture 点击“拍摄图片”项时触发的回调函数
 * @param takePictureSwitch 传给“拍摄图片”项的开关对象
 * @param retry 重试时触发的回调函数
 * @return 返回一个ConcatAdapter实例，其中包含原始适配器和可能添加的新项
 */
// 扩展函数，为RecyclerView适配器添加拍摄图片和重试功能
fun RecyclerView.Adapter<GalleryItemViewHolder>.concatWithTakePicture(
    takePicture: (() -> Unit)? = null,
    takePictureSwitch: SwitchDelegate? = null,
    retry: (() -> Unit)? = null,
): ConcatAdapter {
    // A RetryableAdapter is wrapped by withRetry, and the take-picture adapter is inserted at
    // index 0 so it shows first. Any other adapter gets a new ConcatAdapter with the take-picture
    // adapter first when a callback is given, and its retry argument is not used.
    if (this is RetryableAdapter) {
        return withRetry(RetryCallback(retry)).also { adapter ->
            takePicture?.let {
                adapter.addAdapter(0, TakePictureAdapter(it, takePictureSwitch))
            }
        }
    } else {
        return if (takePicture != null) {
            ConcatAdapter(TakePictureAdapter(takePicture, takePictureSwitch), this)
        } else {
            ConcatAdapter(this)
        }
    }
}

/**
 * 创建一个新的媒体点击监听器
 *
 * 此函数用于生成一个媒体项点击监听器，当媒体项被点击时，可以通过传入的galleryViewModel和onMediaClick lambda表达式来处理点击事件
 *
 * @param galleryViewModel 关联的GalleryViewModel，用于提供必要的数据和支持
 * @param onMediaClick 点击事件的回调，包含被点击的媒体项及其ViewHolder
 * @return 返回一个MediaItemAdapter实例，作为媒体项的点击监听器
 */
fun newMediaClickListener(galleryViewModel: GalleryViewModel, onMediaClick: (MediaItem, GalleryItemViewHolder) -> Unit) =
    if (isGalleryVariantEnabled()) {
        MediaItemAdapter(onMediaClick, galleryViewModel)
    } else {
        MediaItemAdapter(onMediaClick, galleryViewModel)
    }

/**
 * Checks the application package manager for any camera feature, front or back.
 */
fun hasCameraFeature(context: Context): Boolean {
    return context.applicationContext.packageManager.hasSystemFeature(
        PackageManager.FEATURE_CAMERA_ANY,
    )
}
