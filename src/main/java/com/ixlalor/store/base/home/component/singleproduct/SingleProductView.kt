/*
 * Shows one product through data binding and routes taps to the bound entity's action. The layout
 * is inflated at construction, and default full-width, content-height params are set.
 * onFinishInflate sets a white background, applies the margins and shares one click listener
 * between the binding and the view itself. setData binds the entity, flushes the bindings at once,
 * fills in the points-deduction text and then calls the action's onBind.
 */
package com.ixlalor.store.base.home.component.singleproduct

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.dalreren.perftest.ContextCompatBase
import com.dalreren.perftest.SingleProductLayoutBinding
import com.ixlalor.store.base.home.component.R

/**
 * 单个商品
 */
class SingleProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: SingleProductLayoutBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.single_product_layout,
            this,
            true
        )

    companion object {
        // A tap on buy_button calls onChildClick. Any other view that uses this listener,
        // product_img and this view itself, calls onItemClick. Nothing happens while no entity is
        // bound.
        private fun handleClick(view: SingleProductView, v: View) {
            val entity = view.binding.entity ?: return
            if (v.id != R.id.buy_button) {
                entity.action?.onItemClick(entity)
            } else {
                entity.action?.onChildClick(entity)
            }
        }
    }

    /**
     * One listener instance serves both the binding and the root view, so handleClick tells the
     * cases apart by view id.
     */
    private val clickListener = OnClickListener { v -> handleClick(this@SingleProductView, v) }

    init {
        // Default size used when no parent has supplied params: full width, with height wrapping
        // the content.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun applyLayoutMargins() {
        val padding = resources.getDimensionPixelSize(R.dimen.module_content_padding)
        val layoutParams = layoutParams as? MarginLayoutParams ?: return
        layoutParams.marginStart = padding
        layoutParams.marginEnd = padding
        layoutParams.bottomMargin =
            resources.getDimensionPixelSize(R.dimen.module_vertical_padding)
    }

    private fun setupView() {
        setBackgroundColor(ContextCompatBase.getColor(context, R.color.color_ffffff))
        applyLayoutMargins()
        // The layout's views receive their click listener through this binding variable.
        binding.clickListener = clickListener
        setOnClickListener(clickListener)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupView()
    }

    fun setData(data: SingleProductEntity) {
        binding.entity = data
        binding.view = this
        // Runs the pending bindings now instead of on the next frame, so the bound fields are
        // current before the pointsDeduction text is overwritten below and before onBind runs.
        binding.executePendingBindings()
        // An empty value clears the text; otherwise a value such as "100" is formatted into
        // point_deduct_value_text.
        binding.pointsDeduction.text =
            if (data.pointsDeduction.isNullOrEmpty()) ""
            else context.getString(R.string.point_deduct_value_text, data.pointsDeduction)

        // binding.entity was just set to data, so this calls onBind on data's action when that
        // action is non-null.
        binding.entity?.action?.onBind(data)
    }
}
