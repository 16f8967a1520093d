/*
 * Shows a data-binding layout in a dialog. onCreate inflates the subclass layout into binding,
 * sets it as content, runs the ViewInitializer hooks, and then sizes the window and pins it to the
 * bottom centre. Subscriptions added to disposables are cleared when the dialog leaves its window.
 */
package com.dalreren.perftest

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.reactivex.disposables.CompositeDisposable

abstract class BaseBindingDialog<T : ViewDataBinding>(context: Context, theme: Int) : Dialog(context, theme),
    ViewInitializer {
    /**
     * Set only in onCreate, so reading it any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: T
    val disposables = CompositeDisposable()

    @LayoutRes
    abstract fun layoutId(): Int

    open override fun beforeInitView() {
    }

    open override fun initData() {

    }

    open override fun initListener() {

    }

    open override fun initView() {

    }

    protected abstract fun dialogWidth(): Int

    protected abstract fun dialogHeight(): Int

    protected open fun applyWindowLayout() {
        window?.apply {
            attributes.width = dialogWidth()
            attributes.height = dialogHeight()
            attributes.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId(), null, true)
        setContentView(binding.root)
        // The hooks run in this fixed order after the content is set, so each one can reach
        // binding's views; the window attributes are applied last.
        beforeInitView()
        initView()
        initListener()
        initData()
        applyWindowLayout()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unlike dispose, clear leaves the container usable if the dialog is shown again.
        disposables.clear()
    }
}
