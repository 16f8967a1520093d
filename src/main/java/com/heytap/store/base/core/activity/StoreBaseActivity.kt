package com.heytap.store.base.core.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.heytap.store.base.core.util.SplitUtils
import com.heytap.store.platform.mvvm.BaseViewModel

/**
 * Base of the store SDK's screens: creates the view model, binds [layoutId] as the content view and
 * then hands over to [onCreateActivityFragment].
 */
abstract class StoreBaseActivity<VM : BaseViewModel, B : ViewDataBinding> : AppCompatActivity() {

    /** The name the screen is reported under. */
    abstract val pageName: String

    abstract val needAppBar: Boolean

    abstract val needLoadingView: Boolean

    abstract val layoutId: Int

    lateinit var binding: B

    lateinit var viewModel: VM

    abstract fun createViewModel(): VM

    /** Called once the content view is bound. */
    abstract fun onCreateActivityFragment()

    /** Phones stay in portrait; a pad follows the sensor. */
    open fun changeScreenOrientation() {
        requestedOrientation = if (SplitUtils.isPad()) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeScreenOrientation()
        if (!needAppBar) supportActionBar?.hide()
        viewModel = createViewModel()
        binding = DataBindingUtil.setContentView(this, layoutId)
        binding.lifecycleOwner = this
        onCreateActivityFragment()
    }
}
