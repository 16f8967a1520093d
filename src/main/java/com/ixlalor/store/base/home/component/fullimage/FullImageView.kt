package com.ixlalor.store.base.home.component.fullimage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.dalreren.perftest.FullImageBinding
import com.ixlalor.store.base.home.component.R

/**
 * The store home's full-width image module: the image with its title and buttons (item_full_image);
 * a tap on either button runs the entity's action.
 */
class FullImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: FullImageBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.item_full_image,
        this,
        true
    )

    private var entity: FullImageEntity? = null

    init {
        binding.setFullImageView(this)
    }

    fun setData(entity: FullImageEntity) {
        this.entity = entity
        binding.setEntity(entity)
        binding.executePendingBindings()
        entity.action?.onBind()
    }

    fun onPrimaryAction() {
        entity?.action?.onItemClick()
    }

    fun onSecondaryAction() {
        entity?.action?.onItemClick()
    }
}
