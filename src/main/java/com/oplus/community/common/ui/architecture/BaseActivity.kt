package com.oplus.community.common.ui.architecture

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Base of the community's activities: sets the system bar styles, then runs beforeInitView, sets
 * the layout through data binding (when getLayoutId gives one) and runs afterInitView.
 */
abstract class BaseActivity : AppCompatActivity() {

    protected var mBinding: ViewDataBinding? = null

    /**
     * The activity's data-binding layout; 0 means the activity sets its content itself.
     */
    @LayoutRes
    open fun getLayoutId(): Int = 0

    open fun getStatusBarStyle(): SystemBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)

    open fun getNavigationBarStyle(): SystemBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)

    open fun isMainActivity(): Boolean = false

    open fun beforeInitView() {}

    open fun afterInitView(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(getStatusBarStyle(), getNavigationBarStyle())
        super.onCreate(savedInstanceState)
        beforeInitView()
        val layoutId = getLayoutId()
        if (layoutId != 0) {
            mBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, layoutId).also {
                it.lifecycleOwner = this
            }
        }
        afterInitView(savedInstanceState)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
