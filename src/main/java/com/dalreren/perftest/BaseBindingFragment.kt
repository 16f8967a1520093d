package com.dalreren.perftest

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.oplus.community.common.utils.showLoadingDialog

/**
 * Base of the fragments whose view is a data-binding layout: inflates getLayoutId, binds it to the
 * view lifecycle and runs onViewInflated. The binding is kept only while the view exists, so
 * mBinding is null before onCreateView and after onDestroyView.
 */
abstract class BaseBindingFragment<T : ViewDataBinding> : Fragment() {

    protected var mBinding: T? = null

    private var loadingDialog: Dialog? = null

    @LayoutRes
    open fun getLayoutId(): Int = 0

    open fun onViewInflated() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = getLayoutId()
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState)
        }
        val binding = DataBindingUtil.inflate<T>(inflater, layoutId, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        mBinding = binding
        onViewInflated()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideLoading()
        mBinding = null
    }

    /**
     * Does nothing when the host is not an AppCompatActivity.
     */
    fun setupToolbar(toolbar: Toolbar, homeAsUp: Boolean = true) {
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(homeAsUp)
        }
    }

    fun showLoading() {
        // A dialog still showing is dismissed first, so repeated calls never leave two on screen.
        hideLoading()
        loadingDialog = requireActivity().showLoadingDialog()
    }

    fun hideLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingDialog = null
    }
}
