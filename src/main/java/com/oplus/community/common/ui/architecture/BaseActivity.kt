package com.oplus.community.common.ui.architecture

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dalreren.perftest.DataBindingConfig

/**
 * Base of the community's activities: sets the system bar styles, then runs beforeInitView, sets
 * the layout through data binding with the variables of getDataBindingConfig (when it names a
 * layout) and runs afterInitView.
 */
abstract class BaseActivity : AppCompatActivity() {

    protected var mBinding: ViewDataBinding? = null

    /**
     * The activity's data-binding layout; 0 means the activity sets its content itself.
     */
    @LayoutRes
    open fun getLayoutId(): Int = 0

    open fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(getLayoutId())

    open fun getStatusBarStyle(): SystemBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)

    open fun getNavigationBarStyle(): SystemBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)

    open fun isMainActivity(): Boolean = false

    open fun beforeInitView() {}

    open fun afterInitView(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(getStatusBarStyle(), getNavigationBarStyle())
        super.onCreate(savedInstanceState)
        beforeInitView()
        val config = getDataBindingConfig()
        if (config.layoutId != 0) {
            mBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, config.layoutId).also {
                it.lifecycleOwner = this
                val variables = config.getVariables()
                for (i in 0 until variables.size()) {
                    it.setVariable(variables.keyAt(i), variables.valueAt(i))
                }
            }
        }
        afterInitView(savedInstanceState)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
