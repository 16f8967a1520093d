/*
 * Shows a full-window confirmation dialog with a title, a message, an optional link line and two
 * buttons, plus companion factories for three permission prompts and a clear-cache prompt. Callers
 * set the text and callbacks through the setters and observable fields before showing the dialog.
 * initView copies those values into the binding once, so later changes do not reach the views. The
 * left button always dismisses and then runs its callback. The right button dismisses only while
 * dismissOnRight is true, then runs its callback.
 */
package com.ixlalor.mall.sdk.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import androidx.databinding.ObservableField
import com.heytap.store.base.core.widget.resources.ResourcesHelper
import com.dalreren.perftest.BaseDialog
import com.dalreren.perftest.GeneralLeftRightConfirmBinding
import com.dalreren.perftest.SpanBuilder
import com.ixlalor.mall.sdk.util.LocalStringUtil
import com.ixlalor.store.sdk.R

class GeneralLeftRightConfirmDialog(context: Context) : BaseDialog<GeneralLeftRightConfirmBinding>(
    context,
    R.style.Dialog_Bottom_Center
) {

    override val layoutId: Int = R.layout.dialog_general_left_right_confirm

    override val windowWidth: Int by lazy {
        WindowManager.LayoutParams.MATCH_PARENT
    }

    override val windowHeight: Int by lazy {
        WindowManager.LayoutParams.MATCH_PARENT
    }

    /**
     * These are held in ObservableFields, but they are only read once, with get(), in initView.
     */
    private val titleField = ObservableField<String>()
    private val messageField = ObservableField<String>()
    /**
     * These defaults apply when no setter is called, as in showClearCacheConfirm.
     */
    private var leftButtonText = ResourcesHelper.getAppString(R.string.str_dialog_no)
    private var rightButtonText = ResourcesHelper.getAppString(R.string.str_dialog_yes)
    /**
     * No method in this class assigns leftCallback, so the left button only dismisses.
     */
    private var leftCallback: (() -> Unit)? = null
    private var rightCallback: (() -> Unit)? = null
    /**
     * Nothing in this class changes this from true, so the right button always dismisses.
     */
    private var dismissOnRight = true
    private val linkTextField = ObservableField<SpanBuilder>()
    /**
     * While this is false, linkText stays GONE even if linkTextField holds text.
     */
    private var linkVisible = false
    override fun initView() {
        // LinkMovementMethod is what makes clickable spans in the link text respond to taps.
        binding.linkText.movementMethod = LinkMovementMethod()
        binding.title.text = titleField.get()
        binding.message.text = messageField.get()
        binding.linkText.setText(linkTextField.get())
        if (linkVisible) {
            binding.linkText.visibility = View.VISIBLE
        } else {
            binding.linkText.visibility = View.GONE
        }
        binding.leftButton.text = leftButtonText
        binding.leftButton.setOnClickListener {
            handleLeftClick()
        }
        binding.rightButton.text = rightButtonText
        binding.rightButton.setOnClickListener {
            handleRightClick()
        }
    }

    /**
     * The dialog is dismissed before the callback runs, so the callback sees the dialog already
     * closed.
     */
    private fun handleLeftClick() {
        dismiss()
        leftCallback?.invoke()
    }

    private fun handleRightClick() {
        // When dismissOnRight is false, the callback runs with the dialog still showing.
        if (dismissOnRight) dismiss()
        rightCallback?.invoke()
    }

    fun getMessageField(): ObservableField<String> {
        return messageField
    }

    fun getTitleField(): ObservableField<String> {
        return titleField
    }

    fun setLeftButtonText(leftButtonText: String) {
        this.leftButtonText = leftButtonText
    }

    fun setRightButtonText(rightButtonText: String) {
        this.rightButtonText = rightButtonText
    }

    fun setRightCallback(rightCallback: (() -> Unit)?) {
        this.rightCallback = rightCallback
    }

    companion object ConfirmDialogCompanion {

        fun showLocationPermission(
            context: Context,
            rightFunc: () -> Unit
        ) {
            val dialog = GeneralLeftRightConfirmDialog(context)
            // If localStringResponse is null, the title and message are set to null and the views
            // show empty text. The button labels become empty strings, not the default no/yes
            // texts.
            dialog.getTitleField().set(LocalStringUtil.getInstance().localStringResponse?.locationTitle)
            dialog.getMessageField().set(LocalStringUtil.getInstance().localStringResponse?.locationText)
            dialog.setLeftButtonText(LocalStringUtil.getInstance().localStringResponse?.permissionReject ?: "")
            dialog.setRightButtonText(LocalStringUtil.getInstance().localStringResponse?.permissionAllow ?: "")
            dialog.setRightCallback(rightFunc)
            dialog.show()
        }

        fun showStoragePermission(
            context: Context,
            rightFunc: () -> Unit
        ) {
            val dialog = GeneralLeftRightConfirmDialog(context)
            // This follows the same pattern as the location prompt; the three permission factories
            // differ only in their title and message keys.
            dialog.getTitleField().set(LocalStringUtil.getInstance().localStringResponse?.storageTitle)
            dialog.getMessageField().set(LocalStringUtil.getInstance().localStringResponse?.storageText)
            dialog.setLeftButtonText(LocalStringUtil.getInstance().localStringResponse?.permissionReject ?: "")
            dialog.setRightButtonText(LocalStringUtil.getInstance().localStringResponse?.permissionAllow ?: "")
            dialog.setRightCallback(rightFunc)
            dialog.show()
        }

        fun showCalendarPermission(
            context: Context,
            rightFunc: () -> Unit
        ) {
            val dialog = GeneralLeftRightConfirmDialog(context)
            dialog.getTitleField().set(LocalStringUtil.getInstance().localStringResponse?.calendarTitle)
            dialog.getMessageField().set(LocalStringUtil.getInstance().localStringResponse?.calendarText)
            dialog.setLeftButtonText(LocalStringUtil.getInstance().localStringResponse?.permissionReject ?: "")
            dialog.setRightButtonText(LocalStringUtil.getInstance().localStringResponse?.permissionAllow ?: "")
            dialog.setRightCallback(rightFunc)
            dialog.show()
        }

        /**
         * The order of the two set calls does not matter, because both fields are read only in
         * initView. The buttons keep the default no/yes labels, and the left button only
         * dismisses.
         */
        fun showClearCacheConfirm(context: Context, callback: () -> Unit) {
            val dialog = GeneralLeftRightConfirmDialog(context)
            dialog.getMessageField().set(ResourcesHelper.getAppString(R.string.str_dialog_sure_clear_cache))
            dialog.getTitleField().set(ResourcesHelper.getAppString(R.string.str_dialog_clear_cache))
            dialog.setRightCallback(callback)
            dialog.show()
        }

    }


}
