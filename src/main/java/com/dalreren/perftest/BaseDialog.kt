package com.dalreren.perftest

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * A dialog of the store SDK: binds [layoutId] as its content, sizes its window and lets the
 * subclass fill the views in [initView].
 */
abstract class BaseDialog<B : ViewDataBinding>(context: Context, theme: Int) : Dialog(context, theme) {

    lateinit var binding: B

    abstract val layoutId: Int

    abstract val windowWidth: Int

    abstract val windowHeight: Int

    open fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false)
        setContentView(binding.root)
        window?.setLayout(windowWidth, windowHeight)
        initView()
    }
}
