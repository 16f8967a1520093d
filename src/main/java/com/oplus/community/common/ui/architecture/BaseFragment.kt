/*
 * Base class for data-binding fragments. onAttach stores the context and calls initViewModel
 * before any view exists. onCreateView inflates the subclass layout, ties the binding to the view
 * lifecycle, copies each variable from the DataBindingConfig into the binding, and then runs the
 * two onViewInflated hooks. Every lifecycle callback logs the class name and instance hash. It
 * also keeps a fragment-scoped ViewModelProvider, created on first use, and one loading dialog
 * reference.
 */
package com.oplus.community.common.ui.architecture

import android.app.Dialog
import android.content.Context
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
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.oplus.community.common.utils.createLoadingDialog
import com.dalreren.perftest.DataBindingConfig
import com.dalreren.perftest.Logger

abstract class BaseFragment<ViewBinding : ViewDataBinding> : Fragment() {

    companion object {
        private const val TAG = "BaseFragment"
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException, so
     * code that may run before inflation should use getMBinding.
     */
    protected lateinit var mBinding: ViewBinding
    /**
     * Set in onAttach, so it is usable from attach onward, including inside initViewModel.
     */
    protected lateinit var mContext: Context
    private var dataBindingConfig: DataBindingConfig? = null
    private var activityProvider: ViewModelProvider? = null
    private var fragmentProvider: ViewModelProvider? = null
    /**
     * Holds the dialog from the latest showLoading call.
     */
    private var loadingDialog: Dialog? = null

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * The default config carries only the layout id. Override it to add variables, which
     * onCreateView then sets on the binding.
     */
    open fun getDataBindingConfig() = DataBindingConfig(getLayoutId())

    protected open fun <T : ViewModel> getFragmentViewModel(modelClass: Class<T>): T {
        // The provider is built once and reused, so repeated calls with the same class return the
        // same fragment-scoped instance.
        if (fragmentProvider == null) {
            fragmentProvider = ViewModelProvider(this)
        }
        return fragmentProvider!!.get(modelClass)
    }

    fun setupToolbar(toolbar: Toolbar, homeAsUp: Boolean = true) {
        (requireActivity() as? AppCompatActivity)?.let {
            it.setSupportActionBar(toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(homeAsUp)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Runs before onCreate and onCreateView, so overrides must not touch mBinding here.
        initViewModel()
        Logger.log(TAG, "${javaClass.simpleName} #${hashCode()}   onAttach()")
    }

    open fun initViewModel() {}

    /**
     * The binding, or null before onCreateView has inflated it.
     */
    @JvmName("getBindingOrNull")
    fun getMBinding(): ViewBinding? = if (::mBinding.isInitialized) mBinding else null

    open fun onBack(): Boolean {
        return false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.log(TAG, "${javaClass.simpleName} #${hashCode()}   onCreate()")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val layoutId = getLayoutId()
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)

        // Using the view lifecycle rather than the fragment's stops binding observers when the
        // view is destroyed, even while the fragment lives on.
        mBinding.lifecycleOwner = viewLifecycleOwner
        dataBindingConfig = getDataBindingConfig()

        dataBindingConfig?.let {
            val bindingParams = it.getVariables()
            // Each key is used as a binding variable id and its value is set on that variable, so
            // the layout sees the config values before the hooks run.
            for (i in 0 until bindingParams.size()) {
                mBinding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i))
            }
        }

        Logger.log(TAG, "${javaClass.simpleName} #${hashCode()}   onCreateView()")

        // The no-argument hook runs first. Both hooks run after the lifecycle owner and variables
        // are set, and before the root is returned.
        onViewInflated()
        onViewInflated(savedInstanceState, mBinding)

        return mBinding.root
    }

    open fun onViewInflated() {}

    open fun onViewInflated(savedInstanceState: Bundle?, binding: ViewBinding) {}

    override fun onResume() {
        super.onResume()
        Logger.log(TAG, "${javaClass.simpleName} #${hashCode()}   onResume()")
    }

    override fun onPause() {
        super.onPause()
        Logger.log(TAG, "${javaClass.simpleName} #${hashCode()}   onPause()")

    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.log(TAG, "${javaClass.simpleName} #${hashCode()}   onDestroy()")
    }

    override fun onDetach() {
        super.onDetach()
        Logger.log(TAG, "${javaClass.simpleName} #${hashCode()}   onDetach()")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(TAG, "${javaClass.simpleName} #${hashCode()}   onDestroyView()")
    }

    fun showLoading() {
        // Any dialog still showing is dismissed before the reference is replaced, so the old one
        // is not left on screen with no reference.
        if (loadingDialog != null && loadingDialog!!.isShowing) loadingDialog?.dismiss()
        loadingDialog = requireActivity().createLoadingDialog()
    }

    fun hideLoading() {
        // Does nothing when no dialog exists or it is already hidden. The reference is kept.
        if (loadingDialog != null && loadingDialog!!.isShowing) loadingDialog?.dismiss()
    }
}
