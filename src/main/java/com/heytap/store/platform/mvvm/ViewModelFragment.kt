/*
 * Base fragment that sets its main view model in onCreate from the subclass's createViewModel and
 * offers lookups scoped to the fragment, its activity, or the application. Each scope has its own
 * lazily built ViewModelProvider, so the activity and application lookups need the fragment
 * attached.
 */
package com.heytap.store.platform.mvvm

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

abstract class ViewModelFragment<VM : BaseViewModel> : Fragment() {

    protected lateinit var viewModel: VM

    private val applicationScopeViewModelProvider: ViewModelProvider by lazy {
        // Throws ClassCastException unless the app's Application subclasses ViewModelApplication.
        val application = requireActivity().application as ViewModelApplication
        ViewModelProvider(
            application,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        )
    }

    private val fragmentScopeViewModelProvider: ViewModelProvider by lazy {
        ViewModelProvider(this@ViewModelFragment)
    }

    private val activityScopeViewModelProvider: ViewModelProvider by lazy {
        ViewModelProvider(requireActivity())
    }

    fun <VM : BaseViewModel> getActivityScopeViewModel(clazz: Class<VM>): VM {
        return activityScopeViewModelProvider[clazz]
    }

    fun <VM : BaseViewModel> getApplicationScopeViewModel(clazz: Class<VM>): VM {
        return applicationScopeViewModelProvider[clazz]
    }

    fun <VM : BaseViewModel> getFragmentScopeViewModel(clazz: Class<VM>): VM {
        return fragmentScopeViewModelProvider[clazz]
    }

    abstract fun createViewModel(): VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is lateinit, so reading it before onCreate throws.
        viewModel = createViewModel()
    }
}
