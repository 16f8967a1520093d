/*
 * Asks the user for a reason to join a circle and passes the text to submitCallback once it is
 * non-empty and within reasonLimit. onCreateView inflates the binding into contentView, initView
 * sets up the title, counter, focus and buttons, and onDestroyView clears the binding. When a
 * limit exists, the input is bound with limitTips and the limit, and limitTips starts at progress
 * 0 of that limit.
 */
package com.oplus.community.circle.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalreren.perftest.DialogJoinCircleLayoutBinding
import com.dalreren.perftest.bind
import com.oplus.community.common.utils.showToastRes
import com.oplus.community.resources.R

/**
 * A null reasonLimit means no length limit; the counter is hidden and only an empty reason is
 * rejected. The limit is not saved in a Bundle, so the fragment manager rebuilds this fragment
 * (after a rotation or a restored process) through the default, without it.
 */
class JoinCircleDialogFragment(
    private val reasonLimit: Int? = null,
) : Hilt_JoinCircleDialogFragment() {
    /**
     * Null outside the view's lifetime; initView does nothing while it is null.
     */
    private var mBinding: DialogJoinCircleLayoutBinding? = null

    private var submitCallback: ((String) -> Unit)? = null

    private var cancelCallback: (() -> Unit)? = null

    fun setCancelCallback(callback: (() -> Unit)?) {
        cancelCallback = callback
    }

    fun setSubmitCallback(callback: ((String) -> Unit)?) {
        submitCallback = callback
    }

    override fun initView(panelView: View?) {
        mBinding?.run {
            titleText.text = requireActivity().getString(R.string.nova_community_join_circle_title_text)
            reasonLimit?.let { limit ->
                joinCircleReason.bind(limitTips, limit)
                // Example: with a limit of 200, the progress string is formatted with 0 and 200.
                limitTips.text = requireActivity().getString(R.string.nova_community_rate_of_progress, 0, limit)
            } ?: run { limitTips.visibility = View.GONE }

            joinCircleReason.requestFocus()
            submitButton.setOnClickListener {
                val editable = joinCircleReason.text
                // Null or empty text is rejected with a toast before the length check runs.
                if (editable.isNullOrEmpty()) {
                    requireActivity().showToastRes(R.string.nova_community_text_empty_toast, 0)
                    return@setOnClickListener
                }
                // With no limit the bound is Int.MAX_VALUE, so no length fails; with a limit of
                // 200, 200 characters pass and 201 show the exceeded toast.
                if (editable.length > (reasonLimit ?: Int.MAX_VALUE)) {
                    requireActivity().showToastRes(R.string.nova_community_text_exceeded_toast, 0)
                    return@setOnClickListener
                }
                // Only text that passed both checks reaches the callback, converted from the
                // Editable to a String.
                submitCallback?.invoke(editable.toString())
            }
            cancelButton.setOnClickListener {
                cancelCallback?.invoke()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        (contentView as? ViewGroup)?.let {
            mBinding = DialogJoinCircleLayoutBinding.inflate(layoutInflater, it, true)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }
}
