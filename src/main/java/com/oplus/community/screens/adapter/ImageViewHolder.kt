/*
 * Shows a motion-photo attachment in a RecyclerView row: a big-image view loads the still image,
 * and once its file is available the embedded video is extracted on an IO coroutine and handed to
 * a per-holder player. bindAttachment cancels any earlier extraction and resets the player before
 * each bind, so a recycled holder does not pick up the previous item's video. Once extraction
 * finishes, the player is attached to the video view on the main dispatcher. Listeners registered
 * when the image loads turn player callbacks into view events: preparation hides the cover and
 * starts playback, and completion hides the video. resumePlayback and pausePlayback act only on
 * whatever player is attached to the video view at that moment.
 */
package com.oplus.community.screens.adapter

import android.system.Os
import android.view.View
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.BigImageProgressIndicator
import com.dalreren.perftest.DefaultMotionPhotoViewProvider as BigMotionPhotoProvider
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.BaseMotionPhotoBinding
import com.dalreren.perftest.Logger2
import com.dalreren.perftest.MediaPlayerListener
import com.dalreren.perftest.MotionPhotoPlayer
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.motion.view.player.MotionPhotoPlayerImpl
import com.oplus.community.motion.view.util.getTranscodeVideoFD
import com.oplus.community.motion.view.view.Event
import com.oplus.gallery.olive_decoder_android.AndroidOliveDecode
import com.github.piasy.biv.loader.ImageLoader
import com.github.piasy.biv.view.ImageViewFactory
import com.oplus.microfiche.internal.motion.BigMotionPhotoView
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageViewHolder(
    private val coroutineScope: CoroutineScope,
    val binding: BaseMotionPhotoBinding,
    private val itemClickListener: ((View) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Public and nullable; bindAttachment builds a fresh MotionPhotoPlayerImpl on the same scope
     * whenever it finds this null.
     */
    var player: MotionPhotoPlayer? = MotionPhotoPlayerImpl(coroutineScope)

    /**
     * The pending extraction coroutine, kept so the next bind or image load can cancel it; null
     * when none is pending.
     */
    private var extractJob: Job? = null

    init {
        // The provider and its BigMotionPhotoView are built once per holder and reused on every
        // bind; bindAttachment reaches that view again through motionPhotoImage.image.
        binding.motionPhotoImage.bindProvider(
            BigMotionPhotoProvider(
                binding.root.context,
                BigMotionPhotoView(binding.root.context).apply {
                    progressIndicator = BigImageProgressIndicator()
                    imageViewFactory = ImageViewFactory()
                    isOptimizeDisplay = false
                    itemClickListener?.let { setOnClickListener(itemClickListener::invoke) }
                }
            )
        )
    }

    fun bindAttachment(attachment: AttachmentInfoDTO) {
        val livePlayer = player ?: MotionPhotoPlayerImpl(coroutineScope).let {
            player = it
            it
        }
        // The old job is cancelled before the reset so an extraction still running for the
        // previous item cannot feed its video into the freshly reset player.
        extractJob?.cancel()
        extractJob = null
        livePlayer.reset()

        // Until a new video is extracted and attached, resumePlayback and pausePlayback find no
        // player here and return early.
        binding.motionPhotoImage.video?.player = null
        val isMotionPhoto = attachment.hasMotionPhoto()
        binding.motionPhotoImage.isVisible = isMotionPhoto
        // Non-motion attachments hide the view and stop here, leaving the player reset and
        // unattached.
        if (!isMotionPhoto) return
        val bigMotionPhotoView = binding.motionPhotoImage.image as? BigMotionPhotoView
        fun onVideoDisappearStart() {
            binding.motionPhotoImage.dispatchEvent(Event.VIDEO_DISAPPEAR_START)
        }
        fun onCoverPlayerReady(livePlayer: MotionPhotoPlayer) {
            binding.motionPhotoImage.dispatchEvent(Event.COVER_DISAPPEAR_START)
            livePlayer.play()
        }
        val videoLoaderCallback = object : ImageLoader.Callback {
            override fun onProgress(progress: Int) {
            }

            override fun onStart() {
            }

            override fun onCacheHit(imageType: Int, image: File?) {
            }

            override fun onCacheMiss(imageType: Int, image: File?) {
            }

            override fun onSuccess(image: File?) {
                // Without a loaded file there is nothing to extract, so no listener or job is set
                // up.
                image ?: return
                livePlayer.setListener(object : MediaPlayerListener {
                    override fun onPrepared() {
                        // The listener unregisters itself, so hiding the cover and starting
                        // playback happen on the first preparation only.
                        livePlayer.removeListener(this)
                        onCoverPlayerReady(livePlayer)
                    }

                    override fun onProgress(currentPosition: Int) {
                    }

                    override fun onError(errorCode: Int) {
                    }

                    override fun onComplete() {
                    }
                })
                livePlayer.setListener(object : MediaPlayerListener {
                    override fun onPrepared() {
                    }

                    override fun onProgress(currentPosition: Int) {
                    }

                    override fun onError(errorCode: Int) {
                    }

                    override fun onComplete() {
                        onVideoDisappearStart()
                    }
                })
                // Extract the motion video from the image file, then attach the player on the UI side
                extractJob?.cancel()
                // Decoding and preparing run on the IO dispatcher; only the view updates below
                // switch back to main.
                extractJob = coroutineScope.launch(DispatcherProvider.io()) {
                    try {
                        AndroidOliveDecode.create(
                            binding.root.context,
                            image.absolutePath,
                        ).getTranscodeVideoFD(
                            context = binding.root.context,
                            generateInputStreamCallback = { FileInputStream(image) },
                        )?.apply {
                            try {
                                // If the job was cancelled while decoding, this throws a
                                // CancellationException; the catch below logs it, and the finally
                                // still closes the descriptor.
                                ensureActive()
                                livePlayer.setDataSource(this)
                            } finally {
                                // The player keeps its own copy of the descriptor.
                                Os.close(this)
                            }
                            // When getTranscodeVideoFD returns null this whole block is skipped,
                            // but the player is still attached to the view below.
                            livePlayer.prepare()
                        }
                        withContext(DispatcherProvider.main()) {
                            // requestLayout makes the video view lay itself out again now that it
                            // has a player.
                            binding.motionPhotoImage.video?.player = livePlayer
                            binding.motionPhotoImage.video?.view?.requestLayout()
                        }
                    } catch (e: Exception) {
                        Logger2.d("LiveVideo", "setDataSource from net error", e)
                    }
                }
            }

            override fun onFail(error: Exception?) {
            }

            override fun onFinish() {
            }
        }
        // The callback is set before showImage so that this load's onSuccess reaches it; if the
        // image is not a BigMotionPhotoView, nothing is loaded.
        bigMotionPhotoView?.apply {
            setImageLoaderCallback(videoLoaderCallback)
            showImage(attachment.getUrl()?.toUri())
        }
    }

    fun resumePlayback() {
        // The cover event is sent even when no player is attached; a player that is already
        // playing is rewound with resetPosition instead of play.
        binding.motionPhotoImage.dispatchEvent(Event.COVER_DISAPPEAR_START)
        val videoPlayer = binding.motionPhotoImage.video?.player
        if (videoPlayer == null) return
        if (videoPlayer.isPlaying) {
            videoPlayer.resetPosition()
        } else {
            videoPlayer.play()
        }
    }

    fun pausePlayback() {
        binding.motionPhotoImage.dispatchEvent(Event.VIDEO_DISAPPEAR_START)
        val videoPlayer = binding.motionPhotoImage.video?.player
        if (videoPlayer == null) return
        videoPlayer.pause()
    }

}
