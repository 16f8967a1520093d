/*
 * Frame layout that inflates a data-bound newbie item into itself and forwards taps on its
 * container to the current entity's action; setData swaps the entity and pushes it into the
 * binding.
 */
package com.ixlalor.store.base.home.component.newbie

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.dalreren.perftest.AbstractCouponBinding
import com.dalreren.perftest.NewbieEntity
import com.ixlalor.store.base.home.component.R

class NewbieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    var entity: NewbieEntity = NewbieEntity()

    private var binding: AbstractCouponBinding? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.item_newbie, this, true)
        // The lambda reads entity when the tap happens, so it follows later setData calls without
        // being registered again; a null action makes the tap do nothing.
        getContentView()?.setOnClickListener { handleClick(it) }
    }

    private fun handleClick(v: View) {
        entity.action?.actionClick()
    }

    private fun getContentView() = binding?.container

    fun setData(entity: NewbieEntity) {
        this.entity = entity
        binding?.viewData = entity
    }
}
