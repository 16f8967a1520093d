package com.oplus.community.publisher.ui.fragment

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import popup.PopupDismissListener
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.publisher.R
import com.oplus.community.publisher.viewmodel.PollViewModel
import ui.ViewHelper
import picker.DurationPicker
import poll.PollOptionItem
import poll.isOptionAddable
import media.LocalImage
import com.oplus.microfiche.internal.entity.MediaItem
import media.MediaModel
import media.toMediaModel
import content.ImageContent
import content.TimerContent
import inserter.insertMedia
import publish.PublishMedia
import com.dalreren.perftest.toUriList
import helper.PublishHelper
import anchor.AnchorHelper

/**
 * Publisher screen for poll posts. The pickingOptionImage flag decides where picked images go: to
 * the selected poll option, or through the base class to the post body. The option panel's
 * callbacks are wired to the list adapter and the view model.
 */
class PollPostFragment : Hilt_PollPostFragment<PollViewModel>() {
    override val viewModel: PollViewModel by viewModels()

    /**
     * Set just before the photo picker opens for an option. Whichever result handler runs next,
     * handleSingleLocalImage or addMediasToList, clears it first, so later picks go to the post
     * body again.
     */
    private var pickingOptionImage: Boolean = false
    /**
     * Option that receives the next picked image. It is never cleared after use, so it keeps
     * pointing at the last option chosen for a picture.
     */
    private var selectedOption: PollOptionItem? = null

    override fun isMultiMediaSupported(): Boolean = false

    /**
     * While an option image is being picked, the picker allows one item; otherwise the base class
     * limit applies.
     */
    override val maxMediaCount: Int
        get() = if (pickingOptionImage) 1 else super.maxMediaCount

    override fun supportsPoll(): Boolean = true

    override fun isPollPost(): Boolean = true

    override val newTitleResId: Int
        get() = R.string.nova_community_label_publisher_poll

    override val titleResId: Int
        get() = 1

    override fun setupSubclassViews() {
        // The option panel's callbacks are set before initView is called on the same panel.
        // addPicture records the option and opens the picker; previewMedia opens the preview at
        // the tapped index.
        viewModel.getOptionPanel().also {
            it.setCallbacks(
                addTimer = {
                    setFloatPanelEnabled(it)
                },
                addPicture = { _, item ->
                    pickingOptionImage = true
                    selectedOption = item
                    openPhotoPicker(true)
                },
                deleteOption = {
                    viewModel.refreshOptions(
                        {
                            // Deleting an option refreshes in two steps: the adapter rebuilds its
                            // option rows and hands them back to the view model, then the list
                            // scrolls so the given position sits at the top with zero offset.
                            threadAdapter.rebuildOptions { viewModel.updateOptions(it) }
                        },
                        {
                            mBinding.rvList.scrollToPositionWithOffset(it, 0)
                        }
                    )
                },
                showOptionMenu = {
                    showOptionMenu(it)
                },
                setOptionAction = { isAdd, view, item, listener ->
                    onOptionAction(isAdd, view, item, listener)
                },
                previewMedia = { view, mediaList, index ->
                    PublishHelper.openPreview(
                        requireActivity(),
                        view,
                        mediaList,
                        null,
                        "Publish_PollPublish",
                        index,
                        1
                    )
                },
                isDarkMode = {
                    isOptionAddable(viewModel.getPollOptions())
                }
            )
        }.initView()
    }

    override fun handleSingleLocalImage(localImage: LocalImage?) {
        if (pickingOptionImage) {
            pickingOptionImage = false
            // A null image only resets the flag. Otherwise it becomes a non-editable MediaModel
            // attached to selectedOption through the adapter.
            localImage?.let {
                threadAdapter.setOptionImage(
                    mBinding.rvList, toMediaModel(it).also { image -> image.setEditable(false) }, selectedOption
                )
            }
        } else {
            super.handleSingleLocalImage(localImage)
        }
    }

    override fun addMediasToList(refresh: Boolean, selectedMediaList: List<PublishMedia>?) {
        if (pickingOptionImage) {
            pickingOptionImage = false
            selectedMediaList?.let {
                if (it.isNotEmpty()) {
                    // Only the first picked item is kept: picking three images gives a one-element
                    // list holding the first URI.
                    val uris = toUriList(it)
                    // A poll option holds a single image
                    val specificUris = uris.subList(0, 1)
                    // The image is first set directly on the option content and the list redrawn.
                    // insertPickedImages then sets it again through the adapter once the insert
                    // helper returns its result.
                    applyPickedImage(specificUris)
                    insertPickedImages(specificUris)
                }
            }
        } else {
            super.addMediasToList(refresh, selectedMediaList)
        }
    }

    private fun insertPickedImages(specificUris: List<Uri>) {
        insertMediaHelper.insertMedia(specificUris) { image ->
            image?.let {
                threadAdapter.setOptionImage(
                    mBinding.rvList,
                    toMediaModel(image).also { it.setEditable(false) },
                    selectedOption
                )
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun applyPickedImage(it: List<Uri>) {
        // Only ImageContent options take the picture. Other content is left unchanged, though the
        // whole list is still redrawn.
        when (val content = selectedOption?.getContent()) {
            is ImageContent -> {
                content.setImage(MediaModel.fromUri(it[0]).also { i -> i.setEditable(false) })
            }

            else -> {}
        }
        threadAdapter.notifyDataSetChanged()
    }

    override fun refreshLayoutAfterDataChange() {
        // The float toolbar is hidden and its buttons disabled before the base class relays out
        // the screen.
        setFloatPanelEnabled(false)
        super.refreshLayoutAfterDataChange()
    }

    private fun onOptionAction(
        isAdd: Boolean,
        view: View,
        item: PollOptionItem,
        listener: PopupDismissListener?
    ) {
        // Adding: the adapter processes the option, the resulting list is written back to the view
        // model, and then the view model is told the options changed.
        if (isAdd) {
            threadAdapter.handleOptionImage(item) {
                viewModel.updateOptions(it)
            }
            viewModel.onOptionsChanged()
        } else {
            showOptionPopup(view, item, listener)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Images deleted elsewhere arrive on the "delete_image" bus. Only MediaItem payloads are
        // handled, matched by their URL; observation stops with the view's lifecycle.
        LiveDataBus.get("delete_image")
            .observe(viewLifecycleOwner) {
                if (it is MediaItem) {
                    threadAdapter.removeImage(Uri.parse(it.url))
                }
            }
    }

    /**
     * Bottom margin of the option list, or 0 when its layout params carry no margins.
     */
    private val bottomMargin: Int
        get() {
            val params = mBinding.rvList.getLayoutParams()
            if (params is ViewGroup.MarginLayoutParams) {
                return params.bottomMargin
            }
            return 0
        }

    private fun showOptionPopup(view: View, item: PollOptionItem, listener: PopupDismissListener?) {
        // With a zero margin, the option is handled as soon as the view is ready. Otherwise
        // handleSoftInput gets two actions: one dismisses the popup and shows the keyboard for the
        // view; the other handles the option once the view is ready.
        if (bottomMargin == 0) {
            AnchorHelper.doOnViewReady(view) {
                threadAdapter.handleOptionImage(item) {
                    viewModel.updateOptions(it)
                }
                viewModel.onOptionsChanged()
            }
        } else {
            viewModel.handleSoftInput(
                {
                    listener?.dismiss()
                    ViewHelper.showKeyboard(
                        requireContext(),
                        view
                    )
                },
                {
                    AnchorHelper.doOnViewReady(view) {
                        threadAdapter.handleOptionImage(item) {
                            viewModel.updateOptions(it)
                        }
                        viewModel.onOptionsChanged()
                    }
                }
            )
        }
    }

    private fun showOptionMenu(item: PollOptionItem) {
        // Runs through performTaskDelayed. Only timer options open a DurationPicker, seeded with
        // the editing flag and the current duration; the chosen value is stored through the
        // adapter.
        performTaskDelayed {
            when (val content = item.getContent()) {
                is TimerContent -> {
                    DurationPicker(requireContext(), viewModel.isEditing(), content.getDuration()) {
                        threadAdapter.setTimerDuration(item, it)
                    }.show()
                }

                else -> {}
            }
        }
    }

    private fun setFloatPanelEnabled(enable: Boolean) {
        // GONE removes the toolbar from layout entirely. ivImage, ivAt and ivEmoji are enabled or
        // disabled together with its visibility.
        mBinding.layoutFloatPanel.llToolbar.visibility = if (enable) View.VISIBLE else View.GONE
        mBinding.layoutFloatPanel.ivImage.isEnabled = enable
        mBinding.layoutFloatPanel.ivAt.isEnabled = enable
        mBinding.layoutFloatPanel.ivEmoji.isEnabled = enable
    }
}
