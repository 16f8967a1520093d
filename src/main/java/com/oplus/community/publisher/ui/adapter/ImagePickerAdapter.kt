/*
 * A RecyclerView adapter for a grid of square image tiles followed by one trailing "add" tile. It
 * edits the caller's attachmentList in place. Positions inside the list bind ImageViewHolder, and
 * the first position past the end binds AddViewHolder. getItemCount is capped at limit, so the add
 * tile disappears once list size plus one exceeds it. Uploads go through handler.onAttachmentAdded
 * for models whose canStartUpload is true. Progress updates rebind only the progress bar through
 * the "uploadAttachment" payload, while clicks and add-button registration go to the
 * DeleteAttachmentHandler callback.
 */
package com.oplus.community.publisher.ui.adapter

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.AttachmentListener
import com.dalreren.perftest.DeleteAttachmentHandler
import com.dalreren.perftest.ItemImagePickerBinding
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.getEmptyModel
import com.oplus.community.model.entity.toInfoDtos
import com.oplus.community.common.utils.getScreenWidth
import com.oplus.community.jsbridge.BR as BindingIds2
import com.oplus.microfiche.util.showToastRes
import java.util.Collections

/**
 * Adapter for image picker
 *
 */
class ImagePickerAdapter(
    private val limit: Int,
    private val attachmentList: MutableList<AttachmentUiModel>,
    private val handler: AttachmentListener?,
    private val callback: DeleteAttachmentHandler?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The tile size is cached on the first view holder creation as a third of spaceWidth, and
     * integer division drops the remainder: a spaceWidth of 1000 gives 333.
     */
    private var imageWidth = 0
    private var imageHeight = 0

    private fun generateLayoutParams(): Pair<Int, Int> {
        if (imageWidth == 0 || imageHeight == 0) {
            val size = spaceWidth
            imageWidth = size / 3
            imageHeight = size / 3
        }
        return Pair(imageWidth, imageHeight)
    }

    /**
     * Matches the first item with isSameLocalAttachment and copies local info from the new model
     * into that existing entry, mutating the list. It returns the index and item, or null when
     * nothing matches.
     */
    private fun getImageItemPair(newAttachmentUiModel: AttachmentUiModel): Pair<Int, AttachmentUiModel>? {
        attachmentList.forEachIndexed { index, attachmentUiModel ->
            if (attachmentUiModel.isSameLocalAttachment(newAttachmentUiModel)) {
                attachmentUiModel.copyLocalInfoFrom(newAttachmentUiModel)
                return Pair(index, attachmentUiModel)
            }
        }
        return null
    }

    /**
     * Out-of-range positions, such as the add tile's, return getEmptyModel instead of throwing.
     */
    private fun getItem(position: Int) =
        if (attachmentList.size == 0 || position > attachmentList.size - 1) {
            getEmptyModel()
        } else {
            attachmentList[position]
        }

    /**
     * Items that cannot start uploading yet are skipped silently.
     */
    private fun singleUploadAttachment(attachmentUiModel: AttachmentUiModel?) {
        attachmentUiModel?.run {
            if (attachmentUiModel.canStartUpload) {
                handler?.onAttachmentAdded(false, attachmentUiModel)
            }
        }
    }

    /**
     * Add image to [attachmentList]
     *
     * @param isManualUpload is upload manual
     * @param args add attachments into adapter
     */
    @SuppressLint("NotifyDataSetChanged")
    fun add(
        isManualUpload: Boolean,
        vararg args: AttachmentUiModel,
    ) {
        // Duplicates are detected with contains, which relies on AttachmentUiModel equality. Only
        // duplicates get a toast; a new item arriving after the list already holds 9 is dropped
        // without notice.
        args.forEach { attachmentUiModel ->
            if (!attachmentList.contains(attachmentUiModel)) {
                if (attachmentList.size < 9) {
                    attachmentList.add(attachmentUiModel)
                }
            } else {
                AppEnvironment.getInstance().realContext.showToastRes(
                    com.oplus.community.resources.R.string.nova_community_publisher_image_duplicate,
                    0,
                )
            }
        }
        notifyDataSetChanged()
        // Every argument is offered for upload, including duplicates and items dropped by the cap,
        // so canStartUpload alone decides.
        if (isManualUpload) {
            args.forEach { model ->
                singleUploadAttachment(model)
            }
        }
    }

    /**
     * Adapter 清空列表并刷新UI
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        attachmentList.clear()
        notifyDataSetChanged()
    }

    /**
     * Get a copy data of attachment list.
     */
    val data: List<AttachmentUiModel>
        get() = attachmentList.toList()

    /**
     * Unlike data, this reads the size without copying the list.
     */
    val dataSize: Int
        get() = attachmentList.size

    /**
     * Get item count
     */
    override fun getItemCount(): Int = minOf(attachmentList.size + 1, limit)

    /**
     * Combined with the capped count, 3 images and limit 9 give positions 0–2 as IMAGE and 3 as
     * ADD. With 9 images the count is min(10, 9) = 9, all IMAGE, so there is no add tile.
     */
    override fun getItemViewType(position: Int): Int {
        return if (attachmentList.size == 0 || position > attachmentList.size - 1) {
            // 添加按钮
            ADD
        } else {
            // 图片
            IMAGE
        }
    }

    /**
     * 是否存在附件
     *
     * @return 是否存在附件
     */
    fun hasImageAttachment(): Boolean = attachmentList.size > 0

    @Suppress("MagicNumber")
    fun isOverLimit(): Boolean = attachmentList.size >= 9
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        if (holder is AddViewHolder) {
            holder.bind(handler, callback)
        } else if (holder is ImageViewHolder) {
            // The lambda makes a click read a fresh copy of the list at click time rather than at
            // bind time.
            holder.bind(getItem(position), handler, callback) { data }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Only the first payload is checked; unknown payloads leave the holder as it is instead of
        // doing a full rebind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            when {
                payloads[0] == "uploadAttachment" -> {
                    val vh = holder as? ImageViewHolder
                    vh?.run {
                        vh.binding.ivRefresh.visibility = View.GONE
                        vh.binding.progress.visibility = View.VISIBLE
                        // This shows live progress by hiding the retry icon and the bar reads
                        // uploadPercent from the current list entry.
                        vh.binding.progress.progress = getItem(position).uploadPercent
                    }
                }

                else -> {}
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Both view types inflate the same layout; the isAdd binding variable is what differs
        // between them.
        val binding =
            ItemImagePickerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        binding.itemContainer.layoutParams = binding.itemContainer.layoutParams.apply {
            val p = generateLayoutParams()
            height = p.first
            width = p.second
        }

        return if (viewType == ADD) {
            AddViewHolder(binding)
        } else {
            ImageViewHolder(binding)
        }
    }

    /**
     * 将本地URI清除列表，同时更新UI
     *
     * @param uri 待清除的 uri
     */
    @SuppressLint("NotifyDataSetChanged")
    fun remove(uri: Uri?) {
        // Only the first item whose displayUri matches is removed, yet the whole list is refreshed
        // even when nothing matched.
        if (uri == null) return
        val iterator = attachmentList.iterator()
        while (iterator.hasNext()) {
            val attachmentUiModel = iterator.next()
            if (attachmentUiModel.localAttachmentInfo.displayUri == uri) {
                iterator.remove()
                break
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Remove image item
     * @param originUri picture's net uri
     */
    fun removeItem(originUri: Uri?) {
        // Matches on originUri rather than displayUri and notifies only when an item was found.
        originUri?.run {
            val removeIndex =
                attachmentList.indexOfFirst { attachmentUiModel ->
                    this == attachmentUiModel.localAttachmentInfo.originUri
                }
            if (removeIndex != -1) {
                attachmentList.removeAt(removeIndex)
                notifyItemRemoved(removeIndex)
            }
        }
    }

    fun swap(
        firstIndex: Int,
        secondIndex: Int,
    ) {
        // Collections.swap throws IndexOutOfBoundsException when either index is outside the list.
        Collections.swap(attachmentList, firstIndex, secondIndex)
        notifyItemMoved(firstIndex, secondIndex)
    }

    /**
     * 更新图片上传信息
     *
     * @param newAttachmentUiModel A [AttachmentUiModel] implementation for ImagePickerAdapter.
     *
     */
    fun updateItem(newAttachmentUiModel: AttachmentUiModel) {
        // The matched item gets its local info merged first, then is fully rebound, and is offered
        // for upload again.
        getImageItemPair(newAttachmentUiModel)?.apply {
            notifyItemChanged(first)
            singleUploadAttachment(second)
        }
    }

    /**
     * 更新图片上传百分比
     *
     */
    fun updateProgressForImageItem(newAttachmentUiModel: AttachmentUiModel) {
        // Only the payload-based partial rebind runs here, so the image itself is not reloaded.
        getImageItemPair(newAttachmentUiModel)?.apply {
            notifyItemChanged(first, "uploadAttachment")
        }
    }

    /**
     * Upload current image list
     *
     */
    fun uploadAttachmentList() {
        // Every item in the list is offered, and those not ready are skipped by canStartUpload.
        attachmentList.forEach { model ->
            singleUploadAttachment(model)
        }
    }

    class AddViewHolder(
        val binding: ItemImagePickerBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            handler: AttachmentListener?,
            callback: DeleteAttachmentHandler?,
        ) {
            // Registration is repeated on every bind. A click reports true, the current position
            // and no list.
            callback?.registerAddImageBtn(binding.itemContainer)
            binding.imageView.setImageResource(com.oplus.community.publisher.R.drawable.bg_image_add)
            binding.itemContainer.setOnClickListener {
                callback?.handleClickImageItemCallback(
                    true,
                    absoluteAdapterPosition,
                    null,
                )
            }
            binding.setVariable(BindingIds2.handler, handler)
            binding.setVariable(BindingIds2.callback, callback)
            binding.setVariable(BindingIds2.isAdd, true)
            binding.executePendingBindings()
        }
    }

    class ImageViewHolder(
        val binding: ItemImagePickerBinding,
    ) : RecyclerView.ViewHolder(
            binding.root,
        ) {
        fun bind(
            attachmentUiModel: AttachmentUiModel,
            handler: AttachmentListener?,
            callback: DeleteAttachmentHandler?,
            getImageAttachmentList: () -> List<AttachmentUiModel>,
        ) {
            // The list is copied into a presized ArrayList of info DTOs when the tile is clicked,
            // not when it is bound.
            binding.itemContainer.setOnClickListener {
                val list = getImageAttachmentList()
                callback?.handleClickImageItemCallback(
                    false,
                    absoluteAdapterPosition,
                    ArrayList<AttachmentInfoDTO>(
                        list.size,
                    ).apply {
                        addAll(list.toInfoDtos())
                    },
                )
            }
            binding.setVariable(BindingIds2.attachmentUiModel, attachmentUiModel)
            binding.setVariable(BindingIds2.handler, handler)
            binding.setVariable(BindingIds2.callback, callback)
            binding.setVariable(BindingIds2.isAdd, false)
            binding.executePendingBindings()
        }
    }

    companion object {
        const val ADD: Int = 0
        const val IMAGE: Int = 1

        private const val TAG = "ImagePickerAdapter"
        /**
         * Computed once when the companion object loads: screen width minus twice the horizontal
         * margin and twice the grid image margin. A screen of 1080 with margins of 48 and 12 gives
         * 1080 − 96 − 24 = 960, so tiles are 320.
         */
        val spaceWidth =
            getScreenWidth(AppEnvironment.getInstance().realApplication) -
                AppEnvironment.getInstance().realApplication.resources.getDimensionPixelOffset(
                    com.oplus.community.resources.R.dimen.nova_community_horizontal_margin,
                ) * 2 -
                AppEnvironment.getInstance().realApplication.resources.getDimensionPixelOffset(
                    com.oplus.community.publisher.R.dimen.grid_image_margin,
                ) * 2
    }
}
