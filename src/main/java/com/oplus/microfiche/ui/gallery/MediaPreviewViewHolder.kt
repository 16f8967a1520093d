/*
 * Previews one gallery media item and, when the item is a motion photo, plays its video part over
 * the still image. bindMediaSelection drives the flow: it pauses and resets the holder's player,
 * hides the motion view, and asks the view model whether the item is a motion photo. If it is, it
 * loads the still image, and a successful load sets the player's listeners, data source and
 * prepare on an IO coroutine before attaching the player on the main thread. The player instance
 * is reused across binds. replayVideo and pauseVideo only act on a player already attached to the
 * video view, so they do nothing until a bind has attached one.
 */
package com.oplus.microfiche.ui.gallery

import android.view.View
import androidx.lifecycle.viewModelScope
import com.github.piasy.biv.view.BigImageView
import com.dalreren.perftest.DefaultMotionPhotoViewProvider
import com.dalreren.perftest.ImageViewFactory as DefaultImageViewFactory
import com.github.piasy.biv.loader.ImageLoader
import com.dalreren.perftest.MotionPhotoPlayer as LivePlayer
import com.dalreren.perftest.Logger2
import com.dalreren.perftest.MediaPlayerListener
import com.dalreren.perftest.PreviewItemImageBinding
import com.dalreren.perftest.PlayerListener
import com.oplus.community.motion.view.player.MotionPhotoPlayerImpl
import com.oplus.community.motion.view.view.Event
import com.oplus.microfiche.internal.entity.MediaItem
import com.oplus.microfiche.internal.motion.BigMotionPhotoView
import com.oplus.microfiche.internal.util.setDataSource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class MediaPreviewViewHolder(
    private val mBinding: PreviewItemImageBinding,
    handler: (MediaItem, GalleryItemViewHolder) -> Unit,
    immersionHandler: (() -> Unit)?,
    galleryViewModel: GalleryViewModel
) : GalleryItemViewHolder(mBinding, handler, immersionHandler, galleryViewModel) {

    /**
     * The player is created up front with the view model's scope. bindMediaSelection recreates it
     * lazily if this field is ever null.
     */
    private var player: LivePlayer? = MotionPhotoPlayerImpl(galleryViewModel.viewModelScope)

    init {
        // The provider wraps a BigMotionPhotoView with display optimization off.
        // bindMediaSelection later casts the image back to BigMotionPhotoView, and the cast only
        // succeeds because of this setup.
        mBinding.motionPhotoImage.bindProvider(
            DefaultMotionPhotoViewProvider(
                mBinding.root.context, BigMotionPhotoView(mBinding.root.context).apply {
                    setImageViewFactory(DefaultImageViewFactory())
                    setOptimizeDisplay(false)
                }
            )
        )
    }

    override fun bindMediaSelection(media: MediaItem, isSelected: Boolean) {
        super.bindMediaSelection(media, isSelected)
        // Stops the previous item's playback and fires its disappear event before the shared
        // player is rebound to the new item.
        pauseVideo()
        val motionPhotoPlayer = player ?: MotionPhotoPlayerImpl(viewModel.viewModelScope).also {
            player = it
        }
        // Reset clears the previous item's state. Detaching the player from the video view on the
        // next line keeps the old video off screen while the new item loads.
        motionPhotoPlayer.reset()
        mBinding.motionPhotoImage.video?.player = null
        // The view stays hidden until the motion-photo check answers. The callback then sets the
        // final visibility.
        mBinding.motionPhotoImage.visibility = View.GONE
        viewModel.checkIsMotionPhoto(media) { isMotionPhoto ->
            mBinding.motionPhotoImage.visibility = if (isMotionPhoto) View.VISIBLE else View.GONE
            if (isMotionPhoto) {
                // Starts playback and hides the cover only when this holder is the selected item.
                // Either way it attaches the player to the video view. PlayerListener receives
                // this lambda.
                val bindPlayer: (LivePlayer) -> Unit = { targetPlayer ->
                    if (isSelected) {
                        mBinding.motionPhotoImage.dispatchEvent(Event.COVER_DISAPPEAR_START)
                        targetPlayer.play()
                    }
                    mBinding.motionPhotoImage.video?.player = targetPlayer
                    mBinding.motionPhotoImage.video?.view?.requestLayout()
                }
                // Runs through CompletionListener when playback completes, so the video fades back
                // to the cover.
                val startDisappear: () -> Unit = {
                    mBinding.motionPhotoImage.dispatchEvent(Event.VIDEO_DISAPPEAR_START)
                }
                (mBinding.motionPhotoImage.image as? BigMotionPhotoView)?.apply {
                    setImageLoaderCallback(object : ImageLoader.Callback {
                        override fun onCacheHit(imageType: Int, image: File?) = Unit
                        override fun onCacheMiss(imageType: Int, image: File?) = Unit
                        override fun onStart() = Unit
                        override fun onSuccess(image: File?) {
                            // A null file means no image was loaded, so the player is left
                            // unprepared.
                            image ?: return
                            motionPhotoPlayer.setListener(PlayerListener(motionPhotoPlayer, bindPlayer))
                            motionPhotoPlayer.setListener(CompletionListener(startDisappear))
                            // setDataSource and prepare run off the main thread. The view updates
                            // inside switch back to Main because views must be touched there.
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                try {
                                    motionPhotoPlayer.setDataSource(mBinding.root.context, media.uri)
                                    motionPhotoPlayer.prepare()
                                    withContext(Dispatchers.Main) {
                                        mBinding.motionPhotoImage.video?.player = motionPhotoPlayer
                                        mBinding.motionPhotoImage.video?.view?.requestLayout()
                                    }
                                } catch (e: Exception) {
                                    Logger2.d("LiveVideo", "setDataSource from net error", e)
                                }
                            }
                        }

                        override fun onFail(error: Exception?) {
                            Logger2.d("MediaPreview", "Motion photo image load failed", error)
                        }

                        override fun onProgress(progress: Int) = Unit
                        override fun onFinish() = Unit
                    })
                    // Starts the image load whose callback above drives all of the player setup.
                    showImage(media.uri)
                }
            }
        }
    }

    /**
     * True only when the last motion-photo check for the bound item reported a motion photo.
     */
    fun isMotionImageVisible(): Boolean {
        return mBinding.motionPhotoImage.visibility == View.VISIBLE
    }

    /**
     * Recycles the bitmaps of both the static and the motion subsampling views. The `?.` calls
     * skip any view that is absent.
     */
    fun recycleImages() {
        (mBinding.staticImageView.ssiv)?.recycle()
        (mBinding.motionPhotoImage.image as? BigImageView)?.ssiv?.recycle()
    }

    /**
     * If the attached player is already playing, it is rewound through resetPosition. Otherwise
     * playback is started. Nothing happens if no player is attached.
     */
    fun replayVideo() {
        mBinding.motionPhotoImage.apply {
            dispatchEvent(Event.COVER_DISAPPEAR_START)
            video?.player?.let {
                if (it.isPlaying) {
                    it.resetPosition()
                } else {
                    it.play()
                }
            }
        }
    }

    fun pauseVideo() {
        mBinding.motionPhotoImage.apply {
            dispatchEvent(Event.VIDEO_DISAPPEAR_START)
            video?.player?.pause()
        }
    }

    /**
     * Adapts MediaPlayerListener so that only completion triggers the callback. Prepare, progress
     * and error events are ignored.
     */
    private class CompletionListener(
        private val callback: () -> Unit
    ) : MediaPlayerListener {
        override fun onPrepared() = Unit

        override fun onComplete() {
            callback()
        }

        override fun onProgress(currentPosition: Int) = Unit

        override fun onError(errorCode: Int) = Unit
    }
}
