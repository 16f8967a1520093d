/*
 * Single image card whose layout is inflated into this view at creation and bound to a
 * SingleImageEntity through data binding. setData binds the entity, loads its image with Glide and
 * then calls the action's onBind. Attaching to a window applies the bottom margin and installs one
 * shared click listener, which routes taps by view id to the entity's action. The loaded image's
 * aspect ratio sets the image view's height.
 */
package com.ixlalor.store.base.home.component.singleimge

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.dalreren.perftest.SingleImgeLayoutBindingBase
import com.bumptech.glide.request.transition.Transition
import com.ixlalor.store.base.home.component.R

class SingleImageView : ConstraintLayout {

    private val binding = DataBindingUtil.inflate<SingleImgeLayoutBindingBase>(
        LayoutInflater.from(context),
        R.layout.single_imge_layout,
        this,
        true
    )

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    private fun applyBottomMargin() {
        // Null or non-margin layoutParams leave the margins unchanged.
        val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = resources.getDimensionPixelSize(R.dimen.module_vertical_padding)
    }

    private var imageTarget: CustomTarget<Drawable>? = null

    private fun loadImage(url: String) {
        // Clearing the earlier target cancels its request, so a slow result for an old url cannot
        // replace the new image.
        imageTarget?.let { Glide.with(this).clear(it) }
        imageTarget = Glide.with(this)
            .load(url)
            .listener(GlideLoadListener(url))
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    val width = resource.intrinsicWidth
                    val height = resource.intrinsicHeight
                    // A drawable without a positive intrinsic width and height is neither shown
                    // nor used for the ratio.
                    if (width > 0 && height > 0) {
                        val param =
                            binding.imageView.layoutParams as LayoutParams
                        param.height = 0
                        // A height of 0 lets ConstraintLayout derive the height from the width: a
                        // 750x300 image gives "750:300", so a view 1080 px wide becomes 432 px
                        // tall.
                        param.dimensionRatio = "$width:$height"
                        binding.imageView.layoutParams = param
                        binding.imageView.setImageDrawable(resource)
                    }
                }

                // The drawable is released by Glide, so the view must stop showing it.
                override fun onLoadCleared(placeholder: Drawable?) {
                    binding.imageView.setImageDrawable(placeholder)
                }

            })
    }

    /**
     * One listener serves both this view and the binding's clickListener, so a tap on the card
     * itself falls to the else branch.
     */
    private val clickListener: OnClickListener = OnClickListener {
        onViewClick(this, it)

    }

    private fun onViewClick(singleImageView: SingleImageView, view: View) {
        when (view.id) {
            // Nothing happens before setData has set an entity, or when the entity has no action.
            R.id.topic_text -> binding.entity?.let { entity -> entity.action?.onTopicClick(entity) }
            R.id.button -> binding.entity?.let { entity -> entity.action?.onButtonClick(entity) }
            else -> binding.entity?.let { entity -> entity.action?.onItemClick(entity) }
        }
    }

    private fun bindClickListener() {
        binding.clickListener = clickListener
        setOnClickListener(clickListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyBottomMargin()
        bindClickListener()
    }

    fun setData(data: SingleImageEntity) {
        binding.entity = data
        // Applies the binding right away, so the views show this entity before onBind runs.
        binding.executePendingBindings()
        loadImage(data.imgUrl)
        binding.entity?.action?.onBind(data)
    }

}
