/*
 * Compound view that inflates a layout with an icon, a title and a background container into
 * itself, and exposes setters and a click hook for them. The binding is created in
 * onFinishInflate, so every setter and bindClickListener works only after the view has finished
 * inflating. Before that, reading the lateinit binding throws.
 */
package com.oplus.community.common.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dalreren.perftest.LayoutCustomButtonBinding as CustomButtonBinding

class CustomButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var binding: CustomButtonBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        initBinding()
    }

    private fun initBinding() {
        binding =
            CustomButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setImage(@DrawableRes res: Int) {
        binding.icon.setImageDrawable(context.getDrawable(res))
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setBackGround(@DrawableRes res: Int) {
        binding.buttonLayout.background = context.getDrawable(res)
    }

    fun setText(@StringRes res: Int) {
        binding.title.setText(res)
    }

    /**
     * A null onClick still installs a listener, which then does nothing when clicked.
     */
    fun bindClickListener(onClick: ((view: View) -> Unit)?) {
        binding.root.setOnClickListener {
            onClick?.invoke(it)
        }
    }
}
