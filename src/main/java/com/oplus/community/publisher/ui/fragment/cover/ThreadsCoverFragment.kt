/*
 * Runs the thread-cover panel inside a bottom sheet: it lists an "add cover" entry plus the
 * thread's images, previews the chosen one, crops it through the album app, uploads it, and
 * returns the result through the done callback. Data enters as a parcelled ThreadsCoverInfoSet,
 * which initCoverInfo turns into the adapter item list and the mutable currentThreadsCoverInfo.
 * initCoverInfo must run before applyInitialState reads that state. A pick or click goes through
 * copy-to-cache, then cropImage, then onCropResult, then startUpload. The upload observer drives
 * the progress mask and the confirm menu, and the two pick flags hold only from a pick until its
 * crop result.
 */
package com.oplus.community.publisher.ui.fragment.cover

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalreren.perftest.AddImageCoverUiModel
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.AttachmentUploadObserver
import com.dalreren.perftest.AttachmentUploader
import com.dalreren.perftest.ImageItem as BaseAdapterItem
import com.dalreren.perftest.ImageClickHandler
import com.dalreren.perftest.ImageCoverAdapter
import com.dalreren.perftest.ImageCoverInfo
import com.dalreren.perftest.ImageCoverItem as ImageCoverUiModel
import com.dalreren.perftest.SoftInputBottomSheet
import com.dalreren.perftest.FragmentThreadsCoverBinding as ThreadsCoverBinding
import com.oplus.community.common.ui.helper.InsertMediaHelper
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.LocalAttachmentInfo
import com.oplus.community.model.entity.util.MediaUtils
import com.oplus.community.publisher.R
import com.oplus.community.publisher.ui.entry.ThreadsCoverInfo
import com.oplus.community.publisher.ui.entry.ThreadsCoverInfoSet
import com.oplus.community.resources.R as ResourcesR
import com.oplus.microfiche.PickResult
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class ThreadsCoverFragment : Hilt_ThreadsCoverFragment(), ImageClickHandler, Toolbar.OnMenuItemClickListener {

    /**
     * Non-null only between inflation in onCreateView and onDestroyView; every use goes through
     * ?., so late callbacks after the view is gone change nothing on screen.
     */
    private var mBinding: ThreadsCoverBinding? = null
    /**
     * Receives the current cover info when the user confirms, and null when the user deletes the
     * cover.
     */
    private var doneCallback: ((ThreadsCoverInfo?) -> Unit)? = null

    /**
     * Confirm item found in initToolbar; it starts disabled and is enabled only by updateDoneMenu.
     */
    private var mDoneMenu: MenuItem? = null

    /**
     * Last item the user clicked; refreshClickedCover reselects it after a successful crop if it
     * is an image cover.
     */
    private var imageCoverInfoForClick: ImageCoverInfo? = null
    /**
     * Index 0 always holds the add-cover entry (type 1), and thread images follow from index 1;
     * getFirstImageCover depends on this layout.
     */
    private var cacheImageCoverUiModelList: MutableList<BaseAdapterItem>? = null
    private var imageCoverAdapter: ImageCoverAdapter? = null
    private var cacheThreadsCoverInfoSet: ThreadsCoverInfoSet? = null
    private var currentThreadsCoverInfo: ThreadsCoverInfo? = null
    // 全局上传附件状态管理
    private val uploadAttachmentActionManager = AttachmentUploader()
    /**
     * Created in initMediaHelpers; it routes upload progress and completion to onUploadProgress
     * and onUploadFinished.
     */
    private var uploadAttachmentProgressHelper: AttachmentUploadObserver? = null
    /**
     * Assigned in initMediaHelpers, so pickCoverImage and cropImage throw if reached before
     * onViewCreated.
     */
    private lateinit var mediaPicker: InsertMediaHelper
    /**
     * Set when a crop starts from the no-cover button, so onCropResult switches the layout to
     * cover mode; reset after every crop result.
     */
    private var isCorpFromNoCover = false
    /**
     * True for images from the picker dialog's first callback, which are copied to cache first,
     * and false for the album path; passed on to updateCover.
     */
    private var isFromCustomSelectCover = false

    companion object {
        /**
         * Arguments are attached only for a non-null set; otherwise getCoverInfoSetArgument yields
         * null and the panel opens in the no-cover layout.
         */
        fun newInstance(threadsCoverInfoSet: ThreadsCoverInfoSet?): ThreadsCoverFragment {
            val fragment = ThreadsCoverFragment()
            threadsCoverInfoSet?.let {
                val b = Bundle()
                b.putParcelable(KEY_THREADS_COVER_INFO_SET, it)
                fragment.arguments = b
            }
            return fragment
        }

        private const val KEY_THREADS_COVER_INFO_SET = "key_threads_cover_info_set"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class builds the view and the binding is inflated into its contentView; if
        // contentView is not a ViewGroup, mBinding stays null and all binding updates are skipped.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        (contentView as? ViewGroup)?.let {
            mBinding = ThreadsCoverBinding.inflate(layoutInflater, it, true)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        imageCoverAdapter = null
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initCoverInfo()
        initMediaHelpers()
    }

    override fun initView(panelView: View) {
        dragView.visibility = View.INVISIBLE
        initToolbar()
        applyInitialState()
    }

    // region bindings
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.menu_confirm) {
            // After initCoverInfo this is never null, because it falls back to an empty
            // ThreadsCoverInfo.
            doneCallback?.invoke(currentThreadsCoverInfo)
            dismissPanel()
            return true
        }
        return false
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun click(imageCover: ImageCoverInfo) {
        imageCoverInfoForClick = imageCover
        // type 1: the "add cover" entry, type 2: an image of the thread
        when (imageCover.type) {
            // Add-cover entry: with no current origin uri, or when the current cover came from one
            // of the thread images, or when the entry is new, the picker opens again; otherwise
            // the existing custom cover is shown with its delete button and re-uploaded from
            // scratch. The early return skips selectCover.
            1 -> {
                val info = currentThreadsCoverInfo?.currentAttachment?.localAttachmentInfo
                val uri = info?.originUri
                if (uri == null) {
                    pickCoverImage()
                    return
                }
                if (imageCoverAdapter?.containsOriginUri(uri) == true) {
                    pickCoverImage()
                } else if (imageCover.isNew) {
                    pickCoverImage()
                } else {
                    updateUploadState()
                    showCoverPreview(info?.displayUri, true)
                    updateDoneMenu(true)
                    startUpload(true)
                }
                imageCoverAdapter?.selectCover(imageCover)
            }
            // Thread image: new items go through applyCoverImage (copy, then crop). Otherwise
            // resolveCoverDisplay decides whether this image is already the cover, which controls
            // the delete button, the confirm state and the re-upload.
            2 -> {
                if (imageCover.isNew) {
                    applyCoverImage(imageCover)
                    return
                }
                val display = resolveCoverDisplay(imageCover)
                updateUploadState()
                showCoverPreview(display.first, display.second)
                updateDoneMenu(display.second)
                if (display.second) {
                    startUpload(true)
                }
                imageCoverAdapter?.selectCover(imageCover)
            }
            else -> Unit
        }
    }
    // endregion

    // region ui init
    private fun initToolbar() {
        getToolbar().apply {
            visibility = View.VISIBLE
            title = context.getString(ResourcesR.string.nova_community_threads_cover_title)
            setIsTitleCenterStyle(true)
            inflateMenu(R.menu.menu_threads_cover_confirm)
            mDoneMenu = menu.findItem(R.id.menu_confirm)
            mDoneMenu?.isEnabled = false
            setOnMenuItemClickListener(this@ThreadsCoverFragment)
            setToolbar(this)
        }
    }

    private fun applyInitialState() {
        // True only when a set exists and is not empty; a null set gives the no-cover layout.
        val hasCover = !(cacheThreadsCoverInfoSet?.isEmpty() ?: true)
        updateCoverState(isCover = hasCover, isNoCover = !hasCover)
        initImageList()
        initUploadButton()
    }

    private fun getCoverInfoSetArgument(): ThreadsCoverInfoSet? {
        return arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(KEY_THREADS_COVER_INFO_SET, ThreadsCoverInfoSet::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable(KEY_THREADS_COVER_INFO_SET)
            }
        }
    }

    private fun initCoverInfo() {
        cacheThreadsCoverInfoSet = getCoverInfoSetArgument()
        cacheImageCoverUiModelList = buildCoverItems(cacheThreadsCoverInfoSet)
        // The empty fallback keeps currentThreadsCoverInfo non-null for the rest of the fragment's
        // life.
        currentThreadsCoverInfo = cacheThreadsCoverInfoSet?.threadsCoverInfo
            ?: ThreadsCoverInfo()
    }

    private fun initMediaHelpers() {
        mediaPicker = InsertMediaHelper().also {
            it.registerMedia(this, hasRegisterCropImageByAlbumApp = true)
        }
        // Observation is tied to viewLifecycleOwner, so this must run after the view exists, as it
        // does from onViewCreated.
        uploadAttachmentProgressHelper = AttachmentUploadObserver(
            ::onUploadProgress,
            ::onUploadFinished
        ).apply { observeUploadEvents(viewLifecycleOwner) }
    }

    private fun onUploadProgress(progressInfo: AttachmentUiModel?) {
        progressInfo?.let {
            setUploadProgress(it.uploadPercent)
        }
    }

    private fun onUploadFinished(isUploadSuccess: Boolean, loadedAttachment: AttachmentUiModel?) {
        // Restores the origin uri saved by startUpload. On failure, the mask shows the fail text
        // and retry; the confirm menu is enabled only on success, and still needs hasCurrentImage.
        loadedAttachment?.markUploadCompleted()
        currentThreadsCoverInfo?.restorePreOriginUri()
        updateUploadState(isUploadFailed = !isUploadSuccess)
        updateDoneMenu(isUploadSuccess)
    }

    private fun initImageList() {
        imageCoverAdapter = ImageCoverAdapter(this)
        mBinding?.content?.rvImages?.adapter = imageCoverAdapter

        cacheImageCoverUiModelList?.let { list ->
            imageCoverAdapter?.submitList(list)
            // With no current attachment, the first thread image is previewed without a delete
            // button and confirm stays off, and startUpload then finds nothing to send. With one,
            // its cropped display is shown with delete, and it is uploaded if it has no content
            // yet.
            getCurrentCoverDisplay()?.let {
                showCoverPreview(it.first, it.second)
                updateDoneMenu(it.second)
                startUpload(false)
            }

            // Scrolls the list to the item whose origin matches the current cover; the pair's
            // first value is its adapter position.
            currentThreadsCoverInfo?.currentAttachment?.let { attachmentUiModel ->
                imageCoverAdapter?.findCoverByOriginUri(attachmentUiModel.localAttachmentInfo.originUri)
                    ?.let { imageCoverIndex ->
                        (mBinding?.content?.rvImages?.layoutManager as? LinearLayoutManager)
                            ?.scrollToPosition(imageCoverIndex.first)
                    }
            }
        }
        mBinding?.content?.ivDeleteCover?.setOnClickListener { onDeleteCoverClick(it) }
    }

    private fun onDeleteCoverClick(view: View?) {
        // Clears the chosen cover and falls back to previewing the first thread image, or to the
        // no-cover layout when the thread has none. The callback gets null at once while the panel
        // stays open.
        currentThreadsCoverInfo?.clearAttachments()
        val firstCover = getFirstImageCover()
        updateCoverState(isCover = firstCover != null, isNoCover = firstCover == null)
        updateDoneMenu()
        firstCover?.apply {
            showCoverPreview(attachment?.localAttachmentInfo?.displayUri, false)
            imageCoverAdapter?.selectCover(this)
        }
        doneCallback?.invoke(null)
    }

    private fun initUploadButton() {
        mBinding?.noCover?.btnAddCover?.apply {
            setText(ResourcesR.string.nova_community_image_upload_cover_text)
            setImage(ResourcesR.drawable.ic_add_white_black_flag)
            bindClickListener { onUploadButtonClick(it) }
        }
    }

    private fun onUploadButtonClick(view: View) {
        pickCoverImage(true)
    }
    // endregion

    fun setDoneCallback(doneCallback: ((ThreadsCoverInfo?) -> Unit)?) {
        this.doneCallback = doneCallback
    }

    private fun dismissPanel() {
        (parentFragment as? SoftInputBottomSheet)?.dismiss()
    }

    private fun getFirstImageCover(): ImageCoverInfo? {
        // Needs more than one item because index 0 is the add entry; for a list of three, the data
        // of item 1 is returned.
        return if (cacheImageCoverUiModelList?.size?.let { it > 1 } == true)
            cacheImageCoverUiModelList?.get(1)?.data else null
    }

    private fun buildCoverItems(threadsCoverInfoSet: ThreadsCoverInfoSet?): MutableList<BaseAdapterItem> {
        val list = mutableListOf<BaseAdapterItem>()
        list.add(AddImageCoverUiModel.create(ImageCoverInfo(1)))
        threadsCoverInfoSet?.imageAttachmentList?.forEach {
            list.add(
                ImageCoverUiModel.create(
                    ImageCoverInfo(
                        2,
                        it,
                        threadsCoverInfoSet.threadsCoverInfo?.matchesOriginUri(it.localAttachmentInfo.originUri)
                            ?: false
                    )
                )
            )
        }
        return list
    }

    private fun resolveCoverDisplay(imageCover: ImageCoverInfo): Pair<Uri?, Boolean> {
        val info = currentThreadsCoverInfo
        val coverUri = imageCover.attachment?.localAttachmentInfo?.originUri
        // If the clicked image's origin equals the current cover's origin, the result is (current
        // cropped display uri, true); otherwise it is (the image's own display uri, false).
        val isCurrent = info?.hasCurrentOrigin(coverUri) == true
        return if (isCurrent) {
            info?.currentAttachment?.localAttachmentInfo?.displayUri to true
        } else {
            imageCover.attachment?.localAttachmentInfo?.displayUri to false
        }
    }

    private fun getCurrentCoverDisplay(): Pair<Uri?, Boolean>? {
        return if (currentThreadsCoverInfo?.currentAttachment == null) {
            // Side effect: the first image is flagged new, so a later click on it goes through
            // applyCoverImage instead of a plain preview.
            getFirstImageCover()?.apply { isNew = true }
                ?.let { it.attachment?.localAttachmentInfo?.displayUri to false }
        } else {
            currentThreadsCoverInfo?.currentAttachment?.localAttachmentInfo?.displayUri to true
        }
    }

    /**
     * isCorp is true only when reached from the no-cover upload button.
     */
    private fun pickCoverImage(isCorp: Boolean = false) {
        mediaPicker.showPickImageSingleDialog(
            { onImagePicked(isCorp, it) },
            { onAlbumImagePicked(isCorp, it) }
        )
    }

    private fun onImagePicked(isCorp: Boolean, pickResult: PickResult) {
        isFromCustomSelectCover = true
        isCorpFromNoCover = isCorp
        // Only the first picked media is used; it is copied to the cache on the IO dispatcher
        // before cropping.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            cropImage(
                MediaUtils.copyUriToCacheFile(
                    AppEnvironment.getInstance().realApplication,
                    pickResult.medias[0].uri
                )
            )
        }
    }

    private fun onAlbumImagePicked(isCorp: Boolean, info: LocalAttachmentInfo?) {
        isFromCustomSelectCover = false
        isCorpFromNoCover = isCorp
        info?.originUri?.let {
            cropImage(it)
        }
    }

    /**
     * A null uri leaves the previous image in place, but the delete button visibility is still
     * updated.
     */
    private fun showCoverPreview(uri: Uri?, showDelete: Boolean = false) {
        mBinding?.apply {
            uri?.let {
                Glide.with(content.ivCover)
                    .load(it)
                    .into(content.ivCover)
            }
            content.ivDeleteCover.visibility = if (showDelete) View.VISIBLE else View.GONE
        }
    }

    private fun saveImageForCover(imageCoverInfo: ImageCoverInfo, uriGetter: (() -> Uri?)?) {
        // Runs on the application-wide mainScope rather than the view lifecycle; once the view is
        // gone, the binding calls on the main thread do nothing.
        AppEnvironment.getInstance().mainScope.launch(Dispatchers.IO) {
            uriGetter?.invoke()?.also {
                val resultUri = MediaUtils.copyUriToCacheFile(
                    AppEnvironment.getInstance().realApplication,
                    it
                )
                withContext(Dispatchers.Main) {
                    updateUploadState()
                    // The cached copy is stored so a later click reuses it, and the attachment is
                    // staged as next; onCropResult drops it via clearNextAttachment if the crop is
                    // cancelled.
                    imageCoverInfo.cropOriginUri = resultUri
                    currentThreadsCoverInfo?.setNextAttachment(imageCoverInfo.attachment)
                    cropImage(resultUri)
                }
            }
        }
    }

    private fun applyCoverImage(imageCover: ImageCoverInfo) {
        val attachment = imageCover.attachment ?: return
        val selectedUri = imageCover.cropOriginUri
        // The loading mask stays up until saveImageForCover resets the state on the main thread,
        // or until the download fails.
        updateUploadState(isLoading = true)
        // An earlier cached copy is reused directly, with no second download.
        if (selectedUri != null) {
            saveImageForCover(imageCover) { selectedUri }
            return
        }
        val displayUri = attachment.localAttachmentInfo.displayUri
        // A remote display uri, one whose string starts with "http", is downloaded to a file by
        // Glide and turned into a content uri before the cache copy.
        if (displayUri.toString().startsWith("http")) {
            Glide.with(this)
                .asFile()
                .load(displayUri)
                .into(object : CustomTarget<File>() {
                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        saveImageForCover(imageCover) {
                            MediaUtils.getUriForFile(AppEnvironment.getInstance().realApplication, resource)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        updateUploadState()
                    }
                })
            return
        }
        // A local image is copied from its origin uri.
        saveImageForCover(imageCover) { attachment.localAttachmentInfo.originUri }
    }

    private fun cropImage(imageUri: Uri?) {
        // A null uri returns without launching the cropper.
        mediaPicker.launchCropImageByAlbumApp(imageUri ?: return) { onCropResult(it) }
    }

    private fun onCropResult(outputUri: Uri?) {
        // A null output means the crop produced nothing, so the staged next attachment is
        // discarded and the cover stays as it was.
        if (outputUri == null) {
            currentThreadsCoverInfo?.clearNextAttachment()
        } else {
            if (isCorpFromNoCover) {
                updateCoverState(isCover = true, isNoCover = false)
            }
            currentThreadsCoverInfo?.updateCover(outputUri, isFromCustomSelectCover)
            showCoverPreview(outputUri, true)
            refreshClickedCover()
            startUpload()
        }
        // Reset after every result, so the next pick starts with fresh flags.
        isCorpFromNoCover = false
        isFromCustomSelectCover = false
    }

    private fun updateCoverState(isCover: Boolean = false, isNoCover: Boolean = false) {
        // The confirm item is visible only in cover mode; its enabled state is separate.
        mDoneMenu?.isVisible = isCover
        mBinding?.content?.coverMask?.visibility = if (isCover) View.VISIBLE else View.GONE
        mBinding?.noCover?.llNoCover?.visibility = if (isNoCover) View.VISIBLE else View.GONE
    }

    private fun refreshClickedCover() {
        if (imageCoverInfoForClick?.isImageCover == true) {
            imageCoverAdapter?.selectCover(imageCoverInfoForClick!!)
        }
    }

    private fun updateUploadState(
        isLoading: Boolean = false,
        isUploading: Boolean = false,
        isUploadFailed: Boolean = false
    ) {
        // state is true only when no flag is set, which hides the whole overlay; for example,
        // isUploadFailed=true shows the mask with the fail text and retry, and hides the loader
        // and progress bar.
        val state = !isLoading && !isUploading && !isUploadFailed
        mBinding?.apply {
            content.vUploadMask.visibility = if (state) View.GONE else View.VISIBLE
            content.llUpload.visibility = if (state) View.GONE else View.VISIBLE
            content.ciLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
            content.tvLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
            content.liProgress.visibility = if (isUploading) View.VISIBLE else View.GONE
            content.tvUploadFail.visibility = if (isUploadFailed) View.VISIBLE else View.GONE
            content.tvUploadAgain.visibility = if (isUploadFailed) View.VISIBLE else View.GONE

            // The retry listener is reassigned on every call and restarts the upload with a reset.
            content.tvUploadAgain.setOnClickListener { onUploadRetry(it) }
        }
    }

    private fun onUploadRetry(view: View) {
        startUpload(true)
    }

    private fun updateDoneMenu(isEnabled: Boolean = false) {
        // Needs both the caller's flag and a current image; the default argument therefore always
        // disables the item.
        val doneEnabled = isEnabled && currentThreadsCoverInfo?.hasCurrentImage() == true
        mDoneMenu?.let {
            it.isEnabled = doneEnabled

            val title = SpannableString(it.title)
            // requireActivity throws if the fragment is detached; the span recolours the whole
            // title to match the enabled state.
            val titleColor = requireActivity().getColor(
                if (doneEnabled)
                    ResourcesR.color.select_cover_color
                else
                    ResourcesR.color.color_text_disabled
            )
            title.setSpan(ForegroundColorSpan(titleColor), 0, title.length, 0)
            it.setTitle(title)
        }
    }

    private fun setUploadProgress(progress: Int) {
        mBinding?.content?.liProgress?.progress = progress
    }

    private fun startUpload(reUpload: Boolean = false) {
        currentThreadsCoverInfo?.currentAttachment?.also {
            // Only an attachment without content is sent; reUpload resets it first. The origin uri
            // saved here is restored in onUploadFinished.
            if (!it.hasContent) {
                if (reUpload) {
                    it.reset()
                }
                currentThreadsCoverInfo?.savePreOriginUri()
                uploadAttachmentActionManager.uploadAttachment(it)
                updateUploadState(isUploading = true)
            }
        }
    }
}
