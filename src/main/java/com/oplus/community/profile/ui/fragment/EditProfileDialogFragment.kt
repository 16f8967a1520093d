/*
 * Shows a dialog for editing one profile text value, driven by an EditProfileParams carried in the
 * fragment arguments. newInstance stores the params, onViewCreated reads them back into a field,
 * and initView fills the layout that onCreateView inflated into the base class's content view. So
 * initView can only use the params if it runs after onViewCreated. The caller registers submit,
 * cancel and nickname-check callbacks through setters: OK sends the field's text to submit, Cancel
 * calls cancel, and in name-edit mode each content change goes to the nickname check. The binding
 * lives only from onCreateView until onDestroyView.
 */
package com.oplus.community.profile.ui.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalreren.perftest.ConfirmDialogLayoutBinding
import com.dalreren.perftest.bind
import com.oplus.community.common.utils.filterEmoji
import com.oplus.community.profile.entity.EditProfileParams
import com.oplus.community.resources.R

class EditProfileDialogFragment : Hilt_EditProfileDialogFragment() {

    companion object {

        fun newInstance(
            editProfileParams: EditProfileParams?
        ): EditProfileDialogFragment {
            return EditProfileDialogFragment().apply {
                // When the params are null no arguments bundle is set, so getEditProfileParams
                // returns null and bindProfileParams only wires the two buttons.
                editProfileParams?.let {
                    arguments = Bundle().apply {
                        putParcelable("key_transfer_params_for_arguments", editProfileParams)
                    }
                }
            }
        }
    }

    /**
     * Set only when contentView is a ViewGroup; otherwise it stays null and initView binds
     * nothing.
     */
    private var binding: ConfirmDialogLayoutBinding? = null

    private var editProfileParams: EditProfileParams? = null
    private var submitCallback: ((newContent: String) -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null
    private var checkNickNameCallback: ((newName: String) -> Unit?)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        (contentView as? ViewGroup)?.let {
            // Attaching to the parent adds the dialog layout as a child of the content view.
            binding = ConfirmDialogLayoutBinding.inflate(layoutInflater, it, true)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so they are not held after the view is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.editProfileParams = getEditProfileParams()
    }

    private fun getEditProfileParams(): EditProfileParams? {
        return arguments?.let {
            // On API 33 and above the typed overload is used; older releases need the deprecated
            // untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    "key_transfer_params_for_arguments",
                    EditProfileParams::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("key_transfer_params_for_arguments")
            }
        }
    }

    private fun bindProfileParams(binding: ConfirmDialogLayoutBinding, editProfileParams: EditProfileParams?) {
        editProfileParams?.let {
            binding.tvTitle.setText(it.title)

            // Name editing limits the field to one line and filters emoji, which other fields do
            // not.
            if (it.isUpdateName) {
                binding.tvContent.setSingleLine()
                binding.tvContent.maxLines = 1
                binding.tvContent.filterEmoji()
            }

            // A null text leaves the field's current contents unchanged.
            it.text?.let { editProfile ->
                binding.tvContent.setText(editProfile)
            }

            binding.tvContent.bind(
                binding.limitTips,
                it.limitSize,
                { text -> onContentChanged(it, binding, text) }
            )
            // The counter starts from the prefilled text's length, or 0 when there is no text;
            // e.g. text "Alex" with limitSize 20 passes 4 and 20 to the format string.
            binding.limitTips.text = getString(
                R.string.nova_community_rate_of_progress,
                it.text?.length?.let { length -> if (length != 0) length else 0 } ?: 0,
                it.limitSize
            )

            binding.tvContent.requestFocus()
        }

        // The listeners are set even when the params are null, so OK and Cancel still reach the
        // callbacks.
        binding.tvOk.setOnClickListener {
            onSubmitClicked(binding)
        }

        binding.tvCancel.setOnClickListener {
            onCancelClicked()
        }
    }

    /**
     * Reads the field itself rather than the passed text, and does nothing unless the dialog is
     * editing the name.
     */
    private fun onContentChanged(editProfileParams: EditProfileParams, binding: ConfirmDialogLayoutBinding, text: String) {
        if (editProfileParams.isUpdateName) {
            checkNickNameCallback?.invoke(binding.tvContent.text.toString())
        }
    }

    private fun onSubmitClicked(binding: ConfirmDialogLayoutBinding) {
        submitCallback?.invoke(binding.tvContent.text.toString())
    }

    private fun onCancelClicked() {
        cancelCallback?.invoke()
    }

    /**
     * The callbacks live only in fields, not in the arguments bundle, so the caller must set them
     * on this instance.
     */
    fun setSubmitCallback(submitCallback: ((newContent: String) -> Unit)?) {
        this.submitCallback = submitCallback
    }

    fun setCancelCallback(cancelCallback: (() -> Unit)?) {
        this.cancelCallback = cancelCallback
    }

    fun setCheckNickNameCallback(callback: ((newName: String) -> Unit?)?) {
        this.checkNickNameCallback = callback
    }

    override fun initView(panelView: View?) {
        binding?.let {
            bindProfileParams(it, editProfileParams)
        }
    }
}
