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
 * Sets the layout through data binding between beforeInitView and afterInitView; mBinding stays
 * null when the layout is not a data-binding layout.
 */
abstract class BaseActivity : AppCompatActivity() {

    @JvmField
    protected var mBinding: ViewDataBinding? = null

    /**
     * The activity's data-binding layout; 0 means the activity sets its content itself.
     */
    @LayoutRes
    open fun getLayoutId(): Int = 0

    open fun getDataBindingConfig() = DataBindingConfig(getLayoutId())

    open fun getStatusBarStyle(): SystemBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)

    open fun getNavigationBarStyle(): SystemBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)

    open fun isMainActivity(): Boolean = false

    fun getMBinding(): ViewDataBinding? = mBinding

    open fun beforeInitView() {}

    open fun afterInitView(savedInstanceState: Bundle?) {}

    /**
     * Puts the layout on screen and returns its binding; subclasses that wrap the layout in
     * another container override this.
     */
    protected open fun initContentView(@LayoutRes layoutId: Int): ViewDataBinding? =
        DataBindingUtil.setContentView(this, layoutId)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(getStatusBarStyle(), getNavigationBarStyle())
        super.onCreate(savedInstanceState)
        beforeInitView()
        val config = getDataBindingConfig()
        mBinding = if (config.layoutId != 0) initContentView(config.layoutId) else null
        mBinding?.let { binding ->
            binding.lifecycleOwner = this
            val variables = config.getVariables()
            for (i in 0 until variables.size()) {
                binding.setVariable(variables.keyAt(i), variables.valueAt(i))
            }
        }
        afterInitView(savedInstanceState)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
