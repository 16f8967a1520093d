/*
 * Gathers images from three sources and turns each into a MediaItem through BitmapLoader on the IO
 * dispatcher, then hands it to a caller callback on the main thread. The sources are a camera
 * capture written to a temporary FileProvider URI, image content pasted into an EditText, and
 * lists of picked URIs. The helper observes its owner's lifecycle from construction, and its
 * ON_CREATE handler registers the lazily built TakePictureLauncher on the same lifecycle. Picked
 * lists are trimmed so the selection totals at most nine images, with a toast when trimming
 * happens.
 */
package com.ixlalor.community.common

import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.ixlalor.community.common.resultapi.TakePictureLauncher
import ef.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.oplus.microfiche.internal.entity.MediaItem
import zg.BitmapLoader
import com.dalreren.perftest.Logger
import zg.StringUtils

class InsertImageHelper(
   private val lifecycleOwner: LifecycleOwner,
   private val isComment: Boolean = false,
   private val maxCountImage: Int = -1,
) : LifecycleObserver {

   /**
    * Lazy, so one launcher is built on first use, from either onCreate or takePicture.
    */
   private val launcherLazy =
      lazy { TakePictureLauncher() }

   private fun getLauncher(): TakePictureLauncher {
      return launcherLazy.value
   }

   init {
      // addObserver brings a new observer up to the owner's current state, so onCreate still runs
      // if the owner is already past ON_CREATE.
      lifecycleOwner.lifecycle.addObserver(this)
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
   fun onCreate() {
      Logger.d(TAG, "onCreate")
      // The launcher joins the same lifecycle only once this helper has seen ON_CREATE.
      lifecycleOwner.lifecycle.addObserver(getLauncher())
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
   fun onPause() {
      Logger.d(TAG, "onPause")
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
   fun onDestroy() {
      Logger.d(TAG, "onDestroy")
   }

   /**
    * Creates a freshly named jpg under the imageTemp folder and returns it through the
    * FileProvider authority built from the package name plus ".fileProvider", which the manifest
    * provider must declare.
    */
   private fun createTempImageUri(): Uri {
      val fileType = BitmapLoader.createImageFile(
         AppConfig.app.context,
         "jpg",
         "imageTemp",
         BitmapLoader.newFileName()
      )
      return FileProvider.getUriForFile(
         AppConfig.app.context,
         AppConfig.app.context.packageName + ".fileProvider",
         fileType
      )
   }

   /**
    * Comment mode shows one fixed tip, and otherwise maxImage picks the plural form and is also
    * its format argument; for example, 3 remaining slots give the "3" variant.
    */
   private fun getImageLimitHint(context: Context, maxImage: Int): String {
      return if (isComment) {
         context.getString(R.string.article_detail_comment_insert_image_limit_tips)
      } else {
         context.resources.getQuantityString(
            R.plurals.nova_community_publisher_select_image_limit_hints,
            maxImage,
            maxImage
         )
      }
   }

   /**
    * 拍照方法
    */
   fun takePicture(addImage: (MediaItem) -> Unit) {
      val tempImageUri = createTempImageUri()
      // The result flag is nullable, and only an explicit true decodes the capture, so a cancelled
      // or failed shot leaves the temp file unused.
      getLauncher().launch(tempImageUri) { isSuccess ->
         if (isSuccess == true) {
            insertTakePicture(tempImageUri, addImage)
         }
      }
   }

   fun insertTakePicture(
      uri: Uri,
      addImageList: (MediaItem) -> Unit
   ) {
      lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
         val originalItem = BitmapLoader.toMediaItem(
            context = AppConfig.app.context,
            uri,
            "imageTemp",
            fileName = BitmapLoader.newFileName()
         )
         lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            addImageList.invoke(originalItem)
         }
      }
   }

   /**
    * 粘贴方法
    */
   fun bindPasteHandler(editText: EditText, block: (MediaItem) -> Unit) {
      ViewCompat.setOnReceiveContentListener(
         editText,
         arrayOf(
            "image/png",
            "image/gif",
            "image/jpeg"
         )
      ) { _, payload ->
         // 1. 拆分 payload 为两部分
         val (uriContent, remaining) = payload.partition { it.uri != null }

         // Only the URI-bearing items are decoded here, while the returned remainder, such as
         // plain text, is left for the EditText's default handling.
         uriContent?.let {
            insertImageFromClipData(it.clip, block)
         }
         // 返回的 ContentInfo 中剔除已处理的 URI
         remaining
      }
   }

   /*粘贴*/
   fun insertImageFromClipData(clip: ClipData, block: (MediaItem) -> Unit) {
      lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
         for (i in 0 until clip.itemCount) {
            val uri = clip.getItemAt(i).uri
            // Items that are not content-scheme URIs are skipped silently. Because withContext
            // suspends, each item is delivered before the next one is decoded.
            if (uri.scheme == "content") {
               val pictureBitmap = BitmapLoader.toMediaItem(
                  context = AppConfig.app.context,
                  uri,
                  "imageTemp",
                  fileName = BitmapLoader.newFileName()
               )
               withContext(Dispatchers.Main) {
                  if (pictureBitmap != null) {
                     block.invoke(pictureBitmap)
                  }
               }
            }
         }
      }
   }

   /*插入图库或 Uri 中的单张图片*/
   private fun insertSinglePicture(
      uri: Uri,
      addImageList: (MediaItem) -> Unit
   ) {
      lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
         // When decoding yields null, a MediaItem carrying the source uri and zero sizes is
         // delivered instead, so every uri produces one callback.
         val originalImageBitmap = BitmapLoader.toMediaItem(
            context = AppConfig.app.context,
            uri,
            "imageTemp",
            fileName = BitmapLoader.newFileName()
         ) ?: MediaItem(1, Uri.EMPTY, uri, 0, 0)
         withContext(Dispatchers.Main) {
            addImageList.invoke(originalImageBitmap)
         }
      }
   }

   private fun insertImages(
      uris: List<Uri>,
      addImageList: (MediaItem) -> Unit
   ) {
      // Keeps at most the first nine uris, so 12 uris give 9 loads. Each load runs in its own
      // coroutine, so callbacks may arrive out of list order.
      val takeSize = if (uris.size > 9) 9 else uris.size
      (0 until takeSize).forEach { i ->
         insertSinglePicture(uris[i], addImageList)
      }
   }

   fun insertImageFromUri(
      uri: Uri?,
      addImage: (MediaItem) -> Unit
   ) {
      uri?.let {
         insertSinglePicture(uri, addImage)
      }
   }

   fun insertPictures(
      context: Context,
      uris: List<Uri>?,
      selectedCount: Int,
      loadPlaceholder: (List<Uri>) -> Unit,
      addImage: (MediaItem) -> Unit
   ) {
      uris?.let { images ->
         val maxSelectSizeLeft = 9 - selectedCount
         val images2Add = if (images.size > maxSelectSizeLeft) {
            StringUtils.showToast(
               context,
               getImageLimitHint(context, maxSelectSizeLeft)
            )
            images.subList(0, maxSelectSizeLeft)
         } else {
            images.subList(0, images.size)
         }
         // 先加载占位图，再逐张插入
         loadPlaceholder.invoke(images2Add)

         // Decoding is asynchronous, so the addImage calls arrive after this method has returned.
         insertImages(images2Add, addImage)
      }
   }

   companion object {
      private const val TAG = "InsertImageHelper"
   }
}
