/*
 * Drives the submit row. On its first bind it creates a StateContext and ties it to the activity
 * lifecycle. It also watches an activity-scoped FeedbackItemViewModel for log and photo attachment
 * values. When an attachment value becomes null, the state moves back and its row is hidden; when
 * it is non-null, the state moves forward and the row shows the formatted size. Clearing
 * attachments, submit and onStop are called from outside and forward to the view model, the
 * binding's handler or the state context.
 */
package com.ixlalor.community.library.feedback.entity.elements

import android.content.Context
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixlalor.community.library.ElementSubmitDataBinding
import com.ixlalor.community.library.R
import com.ixlalor.community.library.feedback.state.submit.StateContext
import com.ixlalor.community.library.feedback.viewmodel.FeedbackItemViewModel
import com.ixlalor.community.library.util.FileUtils
import com.ixlalor.community.library.util.formatSize
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import java.io.File

class SubmitElement : Element<ElementSubmitDataBinding>() {
    @Transient
    private lateinit var context: Context

    @Transient
    private var binding: ElementSubmitDataBinding? = null

    @Transient
    private lateinit var viewModel: FeedbackItemViewModel

    /**
     * sessionId, stateContext and feedbackKey are not transient, so they are part of the
     * serialized element.
     */
    private var sessionId: String? = null

    private var stateContext: StateContext? = null

    private var feedbackKey: String? = null

    @Transient
    val attachmentInfo = ObservableField<String>()

    /**
     * Handed to StateContext together with attachmentInfo. This class never sets it itself.
     */
    @Transient
    private val submitEnabled = ObservableBoolean(false)

    @Transient
    val progressVisible = ObservableBoolean()

    private fun observeAttachments(activity: FragmentActivity) {
        // Scoped to the activity, so every caller in the same activity shares one instance and its
        // attachment values.
        viewModel = ViewModelProvider(
            activity,
            ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
        ).get(FeedbackItemViewModel::class.java)

        viewModel.logPath.observe(activity, Observer { logSize ->
            val viewDataBinding = binding ?: return@Observer
            if (logSize == null) {
                stateContext?.moveToPreviousState()

                viewDataBinding.layout.visibility = View.GONE
                viewDataBinding.titleView.text = null
            } else {
                stateContext?.moveToNextState()

                val fileSize = formatSize(logSize)
                viewDataBinding.layout.visibility = View.VISIBLE

                viewDataBinding.titleView.text = context.getString(R.string.text_log_size, fileSize)
            }
        })

        viewModel.photoPath.observe(activity, Observer { photoSize ->
            val viewDataBinding = binding ?: return@Observer
            if (photoSize == null) {
                stateContext?.moveToPreviousState()

                viewDataBinding.layout2.visibility = View.GONE
                viewDataBinding.textView.text = null
            } else {
                stateContext?.moveToNextState()

                val fileSize = formatSize(photoSize)
                viewDataBinding.layout2.visibility = View.VISIBLE
                viewDataBinding.textView.text = context.getString(R.string.text_photo_size, fileSize)
            }
        })
    }

    fun clearLogAttachment() {
        // Deletes the file named by the stored value before clearing it. Setting null triggers the
        // observer above, which moves the state back.
        val logPath = viewModel.logPath.value

        if (logPath != null) {
            val file = File(logPath)
            FileUtils.deleteFile(file)
        }

        viewModel.logPath.value = null
    }

    fun clearPhotoAttachment() {
        // Unlike the log attachment, no file is deleted here; only the value is cleared.
        viewModel.photoPath.value = null
    }

    fun submit() {
        // With no feedbackKey, submit does nothing.
        feedbackKey?.apply {
            binding?.handler?.showConfirmDialog(this, null)
        }
    }

    private fun resetSession() {
        stateContext?.changeState(sessionId)
        progressVisible.set(false)
    }

    override val layoutId: Int get() = R.layout.item_feedback_submit

    override fun bind(viewDataBinding: ElementSubmitDataBinding) {
        val activity = viewDataBinding.root.context as FragmentActivity
        binding = viewDataBinding
        context = viewDataBinding.root.context

        // Created only on the first bind, so rebinding does not add a second lifecycle observer or
        // reset the session.
        if (stateContext == null) {
            stateContext = StateContext(
                context.applicationContext,
                viewDataBinding.handler,
                feedbackKey,
                attachmentInfo,
                submitEnabled
            )

            resetSession()
            activity.lifecycle.addObserver(stateContext!!)
        }

        viewDataBinding.setSubmitElement(this)

        viewDataBinding.handler?.submitFeedback(this)

        // Observers are registered once; an initialized viewModel shows they already exist.
        if (!::viewModel.isInitialized) {
            observeAttachments(activity)
        }
    }

    fun onStop() {
        stateContext?.submitCurrentState()
    }
}
