/*
 * Shows the result screen for a wallpaper image, detects whether that image is a motion photo, and
 * offers share, save, set-as-wallpaper, publish and back-to-home actions. onViewInflated wires the
 * menu and buttons, then starts a job on the IO dispatcher that checks the image and hands the
 * outcome to showWallpaper on the main thread. showWallpaper either loads a still preview or binds
 * a motion-photo view, registers listeners on the lazily created player, prepares it on IO and
 * attaches it to the video view. The shared loadJob lets publish wait for that check. onStop
 * pauses any attached player.
 */
package com.oplus.community.wallpaper.ui.fragment

import android.app.WallpaperManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garberex.appcompat.toolbar.COUIToolbar
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.ArticleEventParams
import com.dalreren.perftest.ArticleNavigator
import dagger.hilt.android.AndroidEntryPoint
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.FragmentWallpaperResultBinding
import com.dalreren.perftest.MotionPhotoPlayer
import com.dalreren.perftest.Logger as Logger2
import com.dalreren.perftest.MediaPlayerListener
import com.dalreren.perftest.DefaultMotionPhotoViewProvider
import com.dalreren.perftest.ShareDataHelper
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.utils.loadImage
import com.dalreren.perftest.isOliveImage
import com.oplus.community.motion.view.player.MotionPhotoPlayerImpl
import com.oplus.community.motion.view.view.Event
import com.oplus.community.resources.R as _R
import com.oplus.community.wallpaper.R
import com.oplus.community.wallpaper.ui.util.toThreadLoadParams
import com.oplus.gallery.olive_decoder_android.AndroidOliveDecode
import com.oplus.microfiche.internal.util.setDataSource
import com.oplus.microfiche.util.showToastRes
import com.therouter.TheRouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class WallpaperResultFragment : Hilt_WallpaperResultFragment<FragmentWallpaperResultBinding>() {

    private val viewModel: WallpaperResultViewModel by viewModels()
    /**
     * Assigned in onViewInflated, and onDestroy reads it, so that assignment must happen before
     * the fragment is destroyed.
     */
    private lateinit var shareDataHelper: ShareDataHelper
    /**
     * The motion-photo detection job. It stays null when there is no result, and then publish does
     * not wait.
     */
    private var loadJob: Job? = null
    /**
     * Kept so that a later showWallpaper call can remove the previous completion listener before
     * adding a new one, leaving only one listener to fire the disappear event.
     */
    private var completionListener: CompletionListener? = null
    /**
     * Created on first use inside showWallpaper. It is scoped to the fragment's lifecycleScope,
     * not the view's, so it outlives a view recreation.
     */
    private val livePlayer: MotionPhotoPlayer by lazy {
        createMotionPhotoPlayer()
    }

    override fun getLayoutId(): Int = R.layout.fragment_wallpaper_result

    override fun onDestroy() {
        super.onDestroy()
        shareDataHelper.dismissShare()
    }

    override fun onViewInflated(savedInstanceState: Bundle?, binding: FragmentWallpaperResultBinding) {
        // The activity is fetched only when a share is run, through requireActivity, which throws
        // if the fragment is detached at that moment.
        shareDataHelper = ShareDataHelper {
            getHostActivity()
        }

        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_wallpaper_share, menu)
            }

            // Only the share item is handled here. Returning false for other items lets other menu
            // providers handle them.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.action_share) {
                    viewModel.wallpaperResult?.let {
                        shareDataHelper.shareImage(title = "", url = it.uri.toString())
                    }
                    // The entry click is logged even when there is no result and no share sheet
                    // opens.
                    Analytics.logEvent(
                        "logEventWallpaperShareEntryClick",
                        Pair("content_type", "image"),
                        Pair("button_name", "Share")
                    )
                    return true
                }
                return false
            }
        })

        binding.result = viewModel.wallpaperResult
        binding.btnBackToHome.setOnClickListener {
            onBackToHomeClick(it)
        }
        binding.layoutMotionPhoto.setOnClickListener {
            toggleVideoPlayback(binding, it)
        }
        binding.btnSave.setOnClickListener {
            onSaveClick(it)
        }
        binding.btnSetWallpaper.setOnClickListener {
            onSetWallpaperClick(it)
        }
        binding.btnPublish.setOnClickListener {
            onPublishClick(binding, it)
        }

        val toolbar: COUIToolbar = binding.toolbar
        setupToolbar(toolbar, false)

        viewModel.wallpaperResult?.let {
            // Decode off the main thread, then switch back to update the views.
            loadJob = viewLifecycleOwner.lifecycleScope.launch(DispatcherProvider.io()) {
                val oliveDecode = AndroidOliveDecode.create(requireContext(), it.uri)
                val isMotionPhoto = oliveDecode.isOliveImage()
                withContext(DispatcherProvider.main()) {
                    showWallpaper(
                        binding = binding,
                        uri = it.uri,
                        isMotionPhoto = isMotionPhoto
                    )
                }
            }
        }

        // Share channels posted on this bus key are logged with this screen's name. Observing with
        // viewLifecycleOwner stops delivery once the view is destroyed.
        LiveDataBus.getLiveEvent("event_share_log_event").observe(viewLifecycleOwner) {
            logShareClick(it)
        }
    }

    private fun logShareClick(shareChannel: Any) {
        Analytics.logEvent(
            "logEventShareClick",
            Pair("screen_name", "Wallpaper_Result"),
            Pair("button_name", shareChannel)
        )
    }

    private fun showWallpaper(
        binding: FragmentWallpaperResultBinding,
        uri: Uri,
        isMotionPhoto: Boolean,
    ) {
        // Exactly one of the two previews is visible. The motion layout, which receives taps,
        // follows the motion preview.
        binding.layoutMotionPhoto.isVisible = isMotionPhoto
        binding.motionPhotoPreview.isVisible = isMotionPhoto
        binding.wallpaperPreview.isVisible = !isMotionPhoto

        if (isMotionPhoto) {
            with(binding.motionPhotoPreview) {
                // The cover image uses FIT_CENTER so that the whole wallpaper stays visible inside
                // the preview.
                val provider = DefaultMotionPhotoViewProvider(requireContext())
                provider.motionPhotoImage.let {
                    if (it is ImageView) {
                        it.scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                }
                bindProvider(provider)
            }
            val onCompletion = { player: MotionPhotoPlayer ->
                playAfterCover(binding, player)
            }
            val playBack = {
                startVideoDisappear(binding)
            }
            // Each call adds a fresh PreparedListener, which removes itself once prepared. The
            // earlier completion listener is removed before the new one is stored and added.
            livePlayer.apply {
                setListener(
                    PreparedListener(livePlayer, onCompletion)
                )
                this@WallpaperResultFragment.completionListener?.let { removeListener(it) }
                val newCompletionListener = CompletionListener(
                    playBack
                )
                this@WallpaperResultFragment.completionListener = newCompletionListener
                setListener(
                    newCompletionListener
                )
            }
            // The player is attached to the video view only after prepare returns.
            // toggleVideoPlayback checks for that attachment, so if setDataSource or prepare
            // fails, the error is only logged and taps do nothing.
            viewLifecycleOwner.lifecycleScope.launch(DispatcherProvider.io()) {
                try {
                    livePlayer.setDataSource(binding.root.context, uri)
                    livePlayer.prepare()
                    withContext(DispatcherProvider.main()) {
                        binding.motionPhotoPreview.video?.player = livePlayer
                        binding.motionPhotoPreview.video?.view?.requestLayout()
                    }
                } catch (e: Exception) {
                    Logger2.error("LiveVideo", "setDataSource error", e)
                }
            }
            // The still cover is loaded from the same uri, and only when the provider's image view
            // is an ImageView.
            when (val image = binding.motionPhotoPreview.image) {
                is ImageView -> {
                    image.loadImage(uri.toString())
                }
            }
        } else {
            binding.wallpaperPreview.loadImage(uri.toString())
        }
    }

    /**
     * The cover-disappear event is dispatched before play so that the cover starts hiding as the
     * video begins.
     */
    private fun playAfterCover(binding: FragmentWallpaperResultBinding, livePlayer: MotionPhotoPlayer) {
        binding.motionPhotoPreview.dispatchEvent(Event.COVER_DISAPPEAR_START)
        livePlayer.play()
    }

    private fun startVideoDisappear(binding: FragmentWallpaperResultBinding) {
        binding.motionPhotoPreview.dispatchEvent(Event.VIDEO_DISAPPEAR_START)
    }

    private fun createMotionPhotoPlayer(): MotionPhotoPlayerImpl {
        return MotionPhotoPlayerImpl(
            scope = lifecycleScope,
        )
    }

    private fun getHostActivity(): FragmentActivity {
        return requireActivity()
    }

    private fun onBackToHomeClick(view: View) {
        Analytics.logEvent(
            "logEventBackToDetailsHomepageClick",
            Pair("details_name", "Never Settle Homepage"),
            Pair("button_name", "Back to Homepage")
        )
        // CLEAR_TOP with SINGLE_TOP brings an existing home screen to the front and removes
        // whatever sits above it. This activity then finishes with its exit transition.
        TheRouter.build("wallpaper/home").withFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        ).navigation(this)
        activity?.finishAfterTransition()
    }

    private fun toggleVideoPlayback(binding: FragmentWallpaperResultBinding, view: View) {
        // Taps do nothing until a MotionPhotoPlayer has been attached to the video view after
        // preparation.
        when (val player = binding.motionPhotoPreview.video?.player) {
            is MotionPhotoPlayer -> {
                binding.motionPhotoPreview.dispatchEvent(
                    Event.COVER_DISAPPEAR_START
                )
                // A tap during playback calls resetPosition instead of play. Either way, the
                // cover-disappear event is dispatched first.
                if (player.isPlaying) {
                    player.resetPosition()
                } else {
                    player.play()
                }
            }
        }
    }

    private fun onSaveClick(view: View) {
        // The save runs on the calling thread. Any exception it throws shows the failure toast
        // instead of the success toast. The analytics event below is logged whether or not a
        // result exists.
        viewModel.wallpaperResult?.let { result ->
            try {
                viewModel.saveImageToLocal(view.context, result.uri)
                view.context.showToastRes(_R.string.nova_community_image_save_success)
            } catch (e: Exception) {
                view.context.showToastRes(_R.string.nova_community_image_save_failed)
            }
        }

        Analytics.logEvent(
            "logEventWallpaperSavePosterClick",
            Pair("button_name", "Save to device")
        )
    }

    private fun onSetWallpaperClick(view: View) {
        // The system crop-and-set screen is tried first. If building or starting that intent
        // throws, the view model sets the wallpaper directly. If that also throws, an error toast
        // is shown.
        viewModel.wallpaperResult?.let { result ->
            try {
                val wallpaperManager = WallpaperManager.getInstance(view.context)
                val intent = wallpaperManager.getCropAndSetWallpaperIntent(result.uri)
                view.context.startActivity(intent)
            } catch (e: Exception) {
                try {
                    viewModel.setWallpaperFromUri(view.context, result.uri)
                } catch (e: Exception) {
                    view.context.showToastRes(_R.string.nova_community_save_wallpaper_error)
                }
            }
        }
        Analytics.logEvent(
            "logEventSetAsWallpaperClick",
            Pair("button_name", "Set as wallpaper")
        )
    }

    private fun onPublishClick(
        binding: FragmentWallpaperResultBinding,
        view: View
    ) {
        // A true result ends the click here, so nothing opens and no publish event is logged.
        if (ArticleNavigator.checkLoginOrRedirect()) return
        // This coroutine runs on the lifecycle scope's main dispatcher, so it can read view
        // visibility after the join.
        viewLifecycleOwner.lifecycleScope.launch {
            // Wait until the motion-photo check has set the preview visibility.
            loadJob?.join()
            viewModel.wallpaperResult?.let {
                // A null uri ends the block without opening the publish screen.
                val uri = it.uri ?: return@let
                ArticleNavigator.openPublishArticle(
                    view.context,
                    viewModel.postArgument.toThreadLoadParams(
                        uri,
                        binding.motionPhotoPreview.isVisible
                    )
                )
            }
        }
        Analytics.logEvent(
            "logEventPublishNewThreadsPublish",
            Pair("screen_name", "Wallpaper_Result"),
            Pair("thread_category", "Moment"),
            Pair("action", "publish")
        )
    }

    /**
     * A one-shot listener: only onPrepared has a body, and it passes the player to the given
     * action.
     */
    class PreparedListener(private val player: MotionPhotoPlayer, private val action: (MotionPhotoPlayer) -> Unit) : MediaPlayerListener {
        override fun onComplete() {
        }

        override fun onError(errorCode: Int) {
        }

        override fun onProgress(currentPosition: Int) {
        }

        override fun onPrepared() {
            // The listener removes itself before the action runs, so a later prepare of the same
            // player does not start playback again through this listener.
            player.removeListener(this)
            action(player)
        }
    }

    /**
     * This listener stays registered and runs its action on every playback completion, until
     * showWallpaper replaces it.
     */
    class CompletionListener(private val action: () -> Unit) : MediaPlayerListener {
        override fun onComplete() {
            action()
        }

        override fun onError(errorCode: Int) {
        }

        override fun onProgress(currentPosition: Int) {
        }

        override fun onPrepared() {
        }
    }
    /**
     * The player is paused only if one was attached to the video view. The binding is read
     * null-safely because the view may already be gone.
     */
    override fun onStop() {
        super.onStop()
        mBinding?.motionPhotoPreview?.video?.player?.let { player ->
            mBinding?.motionPhotoPreview?.dispatchEvent(Event.VIDEO_DISAPPEAR_START)
            player.pause()
        }
    }
}
