package com.heytap.store.base.core.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.mvvm.ViewModelFragment

/**
 * Base of the store SDK's pages: binds [getLayoutId] as the fragment's view and calls
 * [showFragmentContentView] once it is created.
 */
abstract class StoreBaseFragment<VM : BaseViewModel, B : ViewDataBinding> : ViewModelFragment<VM>() {

    var binding: B? = null

    abstract fun getLayoutId(): Int

    abstract fun getNeedLoadingView(): Boolean

    /** The name the page is reported under. */
    abstract fun getPageName(): String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showFragmentContentView()
    }

    /** Called when the page's view is ready to be filled. */
    open fun showFragmentContentView() {
        binding?.root?.visibility = View.VISIBLE
    }

    /** Hides the content while the first data loads; [showFragmentContentView] brings it back. */
    open fun showLoadingView() {
        binding?.root?.visibility = if (getNeedLoadingView()) View.INVISIBLE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
        binding = null
    }
}
