/*
 * A header bar built from header_layout, with a right-arrow icon drawn after its more text.
 * setData binds the entity and the shared click listener. A tap calls action.moreClick with the
 * bound entity, but only when both the entity and action are set. action can be assigned at any
 * time because it is read only at tap time.
 */
package com.ixlalor.store.base.home.component.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.heytap.store.platform.tools.SizeUtils
import com.dalreren.perftest.ContextCompatBase
import com.dalreren.perftest.HeaderBinding
import com.dalreren.perftest.MoreClickListener
import com.ixlalor.store.base.home.component.R

class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: HeaderBinding =
        DataBindingUtil.inflate<HeaderBinding>(LayoutInflater.from(context), R.layout.header_layout, this, true)
    init {
        // The sizes are given in dp and converted to pixels. Explicit bounds are needed because
        // setCompoundDrawables uses the drawable's bounds as they are.
        val width = SizeUtils.dp2px(5.93f)
        val height = SizeUtils.dp2px(10.61f)
        // mutate() gives this view its own drawable state instead of sharing it with other
        // drawables from the same resource.
        val drawable = ContextCompatBase.getDrawable(context, R.drawable.ic_right_arrow)?.mutate()
            ?.apply { setBounds(0, 0, width, height) }
        binding?.tvMore?.setCompoundDrawables(null, null, drawable, null)
    }


  /**
   * One listener instance is created per view and bound again on every setData call.
   */
  private val clickListener= View.OnClickListener {

        dispatchClick(it)
    }

    private fun dispatchClick(view: View){
        if (binding?.headerEntity !=null && action!=null){
            action?.moreClick(binding.headerEntity!!)
        }

    }
    var action: MoreClickListener?=null

    fun setData(data: HeaderEntity){
        binding?.headerEntity=data
        binding?.moreClickListener=clickListener
        binding?.executePendingBindings()
    }

}
