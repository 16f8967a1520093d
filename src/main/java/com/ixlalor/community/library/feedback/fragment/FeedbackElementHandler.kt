/*
 * Collects the operations that the feedback screens delegate to their host, covering navigation,
 * attachments and media items, address selection, contact details, loading state, confirmation
 * dialogs and submission. The fragments in this package obtain it by casting h1(), so whatever
 * h1() returns must implement it. FeedbackDetailFragment passes it into FeedbackListAdapter, and
 * SelectAddressFragment calls openFeedbackDetail with a null key.
 */
package com.ixlalor.community.library.feedback.fragment

import androidx.databinding.ViewDataBinding
import com.ixlalor.community.library.feedback.entity.elements.AttachmentElement
import com.ixlalor.community.library.feedback.entity.elements.Element
import com.ixlalor.community.library.feedback.entity.elements.SubmitElement
import com.ixlalor.community.library.media.MediaItem

interface FeedbackElementHandler {
    fun onNavigateUp()
    fun openFeedbackDetail(key: String?)
    val captureLogHandler: CaptureLogHandler
    fun hideCaptureLog()
    fun pickImage()
    fun clearAttachments()
    fun addAttachment(element: AttachmentElement)
    fun removeMediaItem(mediaItem: MediaItem?)
    fun addMediaItem(mediaItem: MediaItem)
    fun setAddressLevel(level: Int)
    fun updateElements(elements: List<Element<in ViewDataBinding>>?)
    fun showConfirmDialog(title: String?, onConfirm: (() -> Unit)?)
    fun setLoading(loading: Boolean)
    fun showAddressSelector()
    fun selectApp()
    fun saveContactInfo(name: String, phone: String, email: String)
    fun hideKeyboard()
    fun submitFeedback(element: SubmitElement)
}
