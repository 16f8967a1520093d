/*
 * Shows a full-window loading dialog that back presses and outside touches cannot dismiss. Its
 * message must be given through setMessage before initView copies it into the binding.
 */
package com.ixlalor.mall.sdk.view

import android.content.Context
import android.view.WindowManager
import com.dalreren.perftest.BaseDialog
import com.dalreren.perftest.GeneralLoadingBinding
import com.ixlalor.store.sdk.R

class GeneralLoadingDialog(context: Context) : BaseDialog<GeneralLoadingBinding>(context, R.style.Dialog_Loading) {

    override val layoutId: Int
        get() = R.layout.dialog_general_loading

    override val windowWidth: Int by lazy {
        WindowManager.LayoutParams.MATCH_PARENT
    }

    override val windowHeight: Int by lazy {
        WindowManager.LayoutParams.MATCH_PARENT
    }

    /**
     * The message is empty by default, so the text view stays blank if setMessage is never called.
     */
    private var message = ""

    init {
        setCancelable(false)
    }

    fun setMessage(message: String) {
        this.message = message
    }

     override fun initView() {
        binding.message.text = message
    }

}
