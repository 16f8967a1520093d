/*
 * Keeps an ordered list of attachment tiles shown in a horizontal list, with an add tile whenever
 * the list would otherwise lack one. bind registers the element with the binding's handler,
 * fetches the activity-scoped FeedbackItemViewModel, sets up the list view and seeds it with the
 * add tile. ClearListener removes a displayed tile, restores the add tile if none remains, and
 * takes its media item out of the view model's mediaItems before passing it to the handler.
 */
package com.ixlalor.community.library.feedback.entity.elements

import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlalor.community.library.ElementAttachmentDataBinding
import com.ixlalor.community.library.R
import com.ixlalor.community.library.feedback.adapter.AttachmentListAdapter
import com.ixlalor.community.library.feedback.viewmodel.FeedbackItemViewModel
import com.ixlalor.community.library.media.MediaItem
import com.ixlalor.community.library.util.AndroidUtils
import com.ixlalor.community.library.widget.ImageItem
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

class AttachmentElement : Element<ElementAttachmentDataBinding>() {
    /**
     * Both sizes are filled once by initSizes, from 24dp and 6dp converted to pixels; zero means
     * they are not yet computed.
     */
    @Transient
    private var iconSize: Int = 0
    @Transient
    private var spacing: Int = 0

    @Transient
    private var binding: ElementAttachmentDataBinding? = null
    @Transient
    private lateinit var feedbackItemViewModel: FeedbackItemViewModel

    @Transient
    private var hint = ObservableField("")
    /**
     * Holds DisplayAttachment tiles and the AddAttachment tile, which is recognised by its key.
     */
    @Transient
    private var attachments = ObservableArrayList<IAttachment>()


    @Transient
    private val attachment2MediaItem = mutableMapOf<IAttachment, ObservableField<MediaItem>>()
    @Transient
    private val attachment2ClearListener = mutableMapOf<IAttachment, ClearListener>()
    @Transient
    private val attachment2Observer = mutableMapOf<IAttachment, Observer<Int>>()

    class ClearListener(
        val element: AttachmentElement,
        val attachment: DisplayAttachment,
        val field: ObservableField<MediaItem>
    ) : ImageItem.OnClearListener {
        override fun onClear() {
            // Removing first lets the check below see the list without this tile.
            element.removeAttachment(attachment)
            if (element.hasNoAddAttachment()) {
                element.addAddAttachment()
            }
            element.removeMediaItem(field)
        }
    }

    /**
     * Does nothing when the field is empty. A null mediaItems value skips the removal, but the
     * handler is still called.
     */
    private fun removeMediaItem(field: ObservableField<MediaItem>) {
        field.get()?.let {
             feedbackItemViewModel.mediaItems.value?.remove(it)
             binding?.handler?.addMediaItem(it)
        }
    }

    private fun removeAttachment(attachment: DisplayAttachment) {
        this.attachments.remove(attachment)
    }

    private fun indexOfAddAttachment(): Int {
        if (attachments.size == 0) {
            return -1
        }
        // Scans in order and returns the first match; for example [display, display, add] gives 2,
        // and -1 means no tile carries the add key.
        var index = 0
        attachments.forEach {
            if (it.key == "add_attachment_key") {
                return index
            }
            ++index
        }
        return -1
    }

    private fun initSizes(ctx: Context?) {
        ctx?.let {
            // Checking iconSize limits the conversion to one run per element, as long as the
            // context is non-null.
            if (iconSize == 0) {
                iconSize = AndroidUtils.dpToPx(it, 24)
                spacing = AndroidUtils.dpToPx(it, 6)
            }
        }
    }

    override val layoutId: Int get() {
        return R.layout.item_feedback_attachment
    }

    override fun bind(viewDataBinding: ElementAttachmentDataBinding) {
        binding = viewDataBinding
        binding?.handler?.addAttachment(this)
        // The cast requires a FragmentActivity context; any other context throws here.
        val ctx = viewDataBinding.root.context as FragmentActivity
        feedbackItemViewModel = ViewModelProvider(ctx, ViewModelProvider.AndroidViewModelFactory.getInstance(ctx.application))
            .get(FeedbackItemViewModel::class.java)
        val enabled = feedbackItemViewModel.isEnabled()
        val adapter = AttachmentListAdapter()
        viewDataBinding.root.let {
            initSizes(it.context)
            with(viewDataBinding.attachmentList) {
                setAdapter(adapter)
                layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            }
            // Only an empty list gets the add tile, so a rebind does not append a second one.
            if (hasNoAddAttachment() && attachments.size == 0)  {
                addAddAttachment()
            }
            viewDataBinding.setElement(this)
        }
    }

    private fun addAddAttachment() {
        val addAttachment = AddAttachment()
        // The tile takes the handler of the current binding; without one, its clicks do nothing.
        addAttachment.setHandler(binding?.handler)
        attachments.add(addAttachment)
    }

    private fun hasNoAddAttachment(): Boolean = indexOfAddAttachment() == -1

    fun getAttachments(): ObservableArrayList<IAttachment> {
        return attachments
    }

    fun getHint(): ObservableField<String> {
        return hint
    }
}
