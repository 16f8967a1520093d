/*
 * A bottom sheet dialog fragment that can open with the soft keyboard shown and report its
 * dismissal to one listener. create stores the flag in the arguments bundle, onCreate reads it
 * back, and onCreateDialog applies it to the window, so the flag survives fragment recreation.
 * onCreate must run before onCreateDialog, because the notNull delegate throws if it is read
 * before being set.
 */
package com.dalreren.perftest

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment
import kotlin.properties.Delegates

/**
 * 表示一个允许输入软键盘的底部弹出面板。
 * 此面板继承自COUIBottomSheetDialogFragment，提供了额外的功能来支持软键盘的显示和管理。
 */
open class SoftInputBottomSheet : COUIBottomSheetDialogFragment() {

    // 控制打开对话框时是否显示软键盘
    private var showSoftInput: Boolean by Delegates.notNull()

    /**
     * Only one listener is kept, and setting another replaces it; as a plain field it is not
     * restored when the fragment is recreated.
     */
    private var dismissListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both give false.
        showSoftInput = arguments?.getBoolean("key_show_soft_input", false) ?: false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (showSoftInput) {
            // 设置软键盘显示标志，用于在dialog打开时自动显示键盘
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        return dialog
    }

    /**
     * 当对话框被解除时，执行特定的操作。
     *
     * @param dialog 被解除的对话框接口
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    /**
     * 设置底部表单的解散监听器。
     *
     * @param block 解散事件的回调函数
     */
    fun setOnDismissListener(block: () -> Unit) {
        dismissListener = block
    }

    companion object {

        /**
         * 创建一个SoftInputBottomSheet实例
         *
         * @param showSoftInput 控制是否在打开底部选择框时显示软键盘，默认为false
         * @return 返回一个新创建的SoftInputBottomSheet实例
         */
        fun create(showSoftInput: Boolean = false) = SoftInputBottomSheet().apply {
            arguments = Bundle().apply {
                putBoolean("key_show_soft_input", showSoftInput)
            }
        }
    }
}
