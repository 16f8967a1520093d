/*
 * Turns a CarouselEntity into carousel pages and uses one of two holder layouts for the whole
 * list, chosen by the entity's type. onCreateHolder inflates either the news layout or the
 * activity layout, and onBindView passes each item to the holder's bindItem. Each bindItem stores
 * the item in the binding, attaches a click listener once, and reports exposure to the entity's
 * CarouselAction. Clicks read the item back from the binding and go to the action's button or
 * general callbacks by view id, with a position mapped through getRealPosition.
 */
package com.dalreren.perftest

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.async.AsyncBannerAdapter
import com.heytap.store.platform.tools.ResourcesUtils
import com.ixlalor.store.base.home.component.R
import com.ixlalor.store.base.home.component.carousel.CarouselAction
import com.ixlalor.store.base.home.component.carousel.CarouselEntity
import com.ixlalor.store.base.home.component.carousel.CarouselItem

/**
 * Null entries are dropped and a null list becomes empty, so [a, null, b] gives two pages, a and
 * b.
 */
class CarouselAdapter2(data: CarouselEntity) :
    AsyncBannerAdapter<CarouselItem, CarouselAdapter2.BaseCarouselHolder<out ViewDataBinding>>(
        data.items?.filterNotNull() ?: emptyList()
    ) {
    /**
     * Starts at 1, but init always replaces it with the entity's type before any view type is
     * requested.
     */
    private var itemViewType = 1
    private var action: CarouselAction? = null

    companion object{
        private const val TYPE_2LINE = 1
    }

    init {
        itemViewType = data.type
        action = data.action
    }

    fun getAction(): CarouselAction? {
        return action
    }

    override fun onBindView(
        binding: ViewDataBinding?,
        holder: BaseCarouselHolder<out ViewDataBinding>?,
        data: CarouselItem?,
        position: Int,
        size: Int
    ) {
        // If any argument is null the bind is skipped and the holder's views stay unchanged.
        if (data != null && binding != null && holder != null) {
            (holder as BaseCarouselHolder<ViewDataBinding>).bindItem(binding, position, data)
        }
    }

    override fun onCreateHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseCarouselHolder<out ViewDataBinding> {
        // Type 1 selects the news layout; any other value, such as 0 or 2, selects the activity
        // layout.
        if (viewType == TYPE_2LINE) {
            return NewsCarouselHolder(
                super.onAsyncCreateHolder(
                    parent,
                    viewType,
                    R.layout.carousel_news_item
                )
            )
        } else {
            return ActivityCarouselHolder(
                super.onAsyncCreateHolder(
                    parent,
                    viewType,
                    R.layout.carousel_activity_item
                )
            )
        }

    }

    /**
     * Every position returns the same type, so one adapter never mixes the two layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return itemViewType
    }

    /**
     * Nothing is set up here; each holder attaches its click listener lazily in bindItem.
     */
    override fun onHolderCreated(binding: ViewDataBinding?, viewType: Int) {
    }

    open class BaseCarouselHolder<VB : ViewDataBinding>(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * The default does nothing; each subclass binds its own binding class.
         */
        open fun bindItem(binding: VB, position: Int, data: CarouselItem) {

        }
    }

    inner class NewsCarouselHolder(private val rootView: View) :
        BaseCarouselHolder<CarouselNewsItemBinding>(rootView) {
        private fun onButtonClick(
            binding: CarouselNewsItemBinding,
            adapter: CarouselAdapter2,
            holder: NewsCarouselHolder,
            view: View
        ) {
            // The item is read from the binding at click time rather than captured, so after a
            // rebind the click reports the item currently shown.
            val data = binding.getItem()
            data?.run {
                // Only the two button ids get button callbacks; any other clicked view goes to
                // onClick.
                when (view.id) {
                    R.id.carousel_new_first_button -> {
                        // The position is taken at click time: holder.adapterPosition is passed
                        // through getRealPosition.
                        adapter.getAction()
                            ?.onFirstButtonClick(adapter.getRealPosition(holder.adapterPosition), this)
                    }
                    R.id.carousel_new_second_button -> {
                        adapter.getAction()
                            ?.onSecondButtonClick(adapter.getRealPosition(holder.adapterPosition), this)
                    }
                    else -> {
                        adapter.getAction()
                            ?.onClick(adapter.getRealPosition(holder.adapterPosition), this)
                    }
                }
            }
        }

        // Layout type 3 aligns the text to the top start, 2 centers it, anything else aligns it to the bottom start
        private fun applyLayout(binding: CarouselNewsItemBinding, data: CarouselItem) {
            when (data.contentType) {
                3 -> {
                    binding.carouselNewTitle.gravity = Gravity.START
                    binding.carouselNewsSubLayout.gravity = Gravity.START
                    binding.carouselNewFirstButton.gravity = Gravity.START
                    // Start-aligned content is padded only on the end side, while the centered
                    // case pads both sides.
                    val endPadding = ResourcesUtils.getDimensionPixelOffset(R.dimen.dp_8)
                    binding.carouselNewsLayout.setPadding(0, 0, endPadding, 0)
                    (binding.carouselNewTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                        verticalBias = 1.0f
                        bottomMargin = 0
                        topMargin =
                            itemView.resources.getDimensionPixelSize(R.dimen.carousel_news_left_top_type_top_margin)
                    }
                }
                2 -> {
                    binding.carouselNewTitle.gravity = Gravity.CENTER
                    binding.carouselNewsSubLayout.gravity = Gravity.CENTER
                    binding.carouselNewFirstButton.gravity = Gravity.CENTER
                    val padding = ResourcesUtils.getDimensionPixelOffset(R.dimen.dp_8)
                    binding.carouselNewsLayout.setPadding(padding, 0, padding, 0)
                    (binding.carouselNewTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                        verticalBias = 0.0f
                        bottomMargin = 0
                        topMargin =
                            itemView.resources.getDimensionPixelSize(R.dimen.carousel_news_center_type_top_margin)
                    }
                }
                else -> {
                    binding.carouselNewTitle.gravity = Gravity.START
                    binding.carouselNewsSubLayout.gravity = Gravity.START
                    binding.carouselNewFirstButton.gravity = Gravity.START
                    val endPadding = ResourcesUtils.getDimensionPixelOffset(R.dimen.dp_8)
                    binding.carouselNewsLayout.setPadding(0, 0, endPadding, 0)
                    (binding.carouselNewTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                        verticalBias = 0.0f
                        // This branch sets bottomMargin, while the other two set topMargin, so each
                        // branch clears the margin the others set.
                        topMargin = 0
                        bottomMargin =
                            itemView.resources.getDimensionPixelSize(R.dimen.carousel_news_left_bottom_type_bottom_margin)
                    }
                }
            }
        }

        override fun bindItem(binding: CarouselNewsItemBinding, position: Int, data: CarouselItem) {
            // The binding lasts as long as the holder, so the listener is set on the first bind
            // only; it still works for later items because it reads the item from the binding.
            if (binding.getClickListener() == null) {
                binding.setClickListener { view ->
                    onButtonClick(binding, this@CarouselAdapter2, this, view)
                }
            }
            binding.setItem(data)
            // Runs on every bind because each branch resets gravity, padding, bias and both
            // margins, so a recycled holder keeps nothing from an earlier contentType.
            applyLayout(binding, data)
            // Pushes the bound values into the views now instead of on the next frame, so the page
            // is up to date before exposure is reported.
            binding.executePendingBindings()
            // onExpose fires on every bind, including rebinds of the same item. It receives the
            // position passed to onBindView, not the real position used for clicks.
            getAction()?.onExpose(position, data)
        }
    }

    inner class ActivityCarouselHolder(private val rootView: View) :
        BaseCarouselHolder<CarouselActivityItemBinding>(rootView) {
        private fun onButtonClick(
            binding: CarouselActivityItemBinding,
            adapter: CarouselAdapter2,
            holder: ActivityCarouselHolder,
            view: View
        ) {
            val data = binding.getItem()
            data?.run {
                when (view.id) {
                    // Only the activity button calls onFirstButtonClick; the root or any other
                    // view using this listener goes to onClick.
                    R.id.carousel_activity_button -> {
                        adapter.getAction()?.onFirstButtonClick(adapter.getRealPosition(holder.adapterPosition), this)
                    }
                    else -> {
                        adapter.getAction()?.onClick(adapter.getRealPosition(holder.adapterPosition), this)
                    }
                }
            }
        }

        override fun bindItem(
            binding: CarouselActivityItemBinding,
            position: Int,
            data: CarouselItem
        ) {
            // The listener is attached once, as in the news holder, and its handler reads the item
            // back from the binding.
            if (binding.getClickListener() == null) {
                binding.setClickListener { view ->
                    onButtonClick(binding, this@CarouselAdapter2, this, view)
                }
            }
            binding.setItem(data)
            binding.executePendingBindings()
            // Called on every bind with the bind position, not the real position.
            getAction()?.onExpose(position, data)
        }
    }
}
