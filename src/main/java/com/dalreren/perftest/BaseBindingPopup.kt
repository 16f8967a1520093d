package com.dalreren.perftest

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.reactivex.disposables.CompositeDisposable

/**
 * A popup of the store SDK: its layout is bound when it is first shown, then [initView] fills it.
 * What it subscribed to ends when it is dismissed.
 */
abstract class BaseBindingPopup<B : ViewDataBinding>(private val popupContext: Context) : PopupWindow(popupContext) {

    lateinit var binding: B

    abstract val layoutResId: Int

    val compositeDisposable = CompositeDisposable()

    open fun initView() {}

    private fun ensureView() {
        if (::binding.isInitialized) return
        binding = DataBindingUtil.inflate(LayoutInflater.from(popupContext), layoutResId, null, false)
        contentView = binding.root
        initView()
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        ensureView()
        super.showAtLocation(parent, gravity, x, y)
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        ensureView()
        super.showAsDropDown(anchor, xoff, yoff)
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        ensureView()
        super.showAsDropDown(anchor, xoff, yoff, gravity)
    }

    override fun dismiss() {
        super.dismiss()
        compositeDisposable.clear()
    }
}
