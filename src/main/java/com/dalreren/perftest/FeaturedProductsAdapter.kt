/*
 * Shows a list of ProductItem entries in a RecyclerView using one of three data-bound card
 * layouts. getItemViewType reads each item's cardType, onCreateViewHolder maps 1 to the horizontal
 * ranking card, 2 to the vertical ranking card and any other value to the main card, and
 * onBindViewHolder hands the item to the holder. Each holder wraps the item in a
 * FeaturedProductsViewModel, applies it at once and reports the bind to listener; a click reports
 * the position and the item held by that view model. setItems replaces the whole list and redraws
 * every row.
 */
package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixlalor.store.base.home.component.R
import com.ixlalor.store.base.home.component.featuredproduct.FeaturedProductsViewModel
import com.ixlalor.store.base.home.component.featuredproduct.ProductItem

class FeaturedProductsAdapter : RecyclerView.Adapter<FeaturedProductsAdapter.FeaturedProductViewHolder>() {
    /**
     * Owned copy of the data; changes to the list passed to setItems do not reach it after the
     * call.
     */
    private val items = mutableListOf<ProductItem>()
    /**
     * Read at bind and click time, so it may be set or swapped at any point; when null, binds and
     * clicks are not reported.
     */
    var listener: FeaturedProductsListener? = null

    open class FeaturedProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(position: Int, data: ProductItem) {}
    }

    inner class MainCardViewHolder(
        private val binding: FeaturedProductBinding,
    ) : FeaturedProductViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                // Before the first bind the binding has no view model, so early clicks are
                // ignored.
                val item = binding.viewModel?.productItem ?: return@setOnClickListener
                // adapterPosition is passed as read at click time and can be
                // RecyclerView.NO_POSITION.
                listener?.productCardClick(adapterPosition, item)
            }
        }

        override fun bind(position: Int, data: ProductItem) {
            binding.viewModel = FeaturedProductsViewModel(data)
            // Applies the new view model right away so a recycled view does not keep showing the
            // previous product until the next frame.
            binding.executePendingBindings()
            listener?.onBind(position, data)
        }
    }

    inner class HorizontalRankingViewHolder(
        private val binding: RankingCardBinding,
    ) : FeaturedProductViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                val item = binding.viewModel?.productItem ?: return@setOnClickListener
                listener?.productCardClick(adapterPosition, item)
            }
        }

        override fun bind(position: Int, data: ProductItem) {
            binding.viewModel = FeaturedProductsViewModel(data)
            binding.executePendingBindings()
            listener?.onBind(position, data)
        }
    }

    inner class VerticalRankingViewHolder(
        private val binding: FeaturedProductItemLayoutBinding,
    ) : FeaturedProductViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                val item = binding.viewModel?.productItem ?: return@setOnClickListener
                listener?.productCardClick(adapterPosition, item)
            }
        }

        override fun bind(position: Int, data: ProductItem) {
            binding.viewModel = FeaturedProductsViewModel(data)
            binding.executePendingBindings()
            listener?.onBind(position, data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedProductViewHolder {
        return when (viewType) {
            1 -> {
                // Inflated with attachToRoot false because RecyclerView adds the item view to the
                // parent itself.
                val binding = DataBindingUtil.inflate<RankingCardBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.featured_products_ranking_hor_card, parent, false
                )
                HorizontalRankingViewHolder(binding)
            }
            2 -> {
                val binding = DataBindingUtil.inflate<FeaturedProductItemLayoutBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.featured_products_ranking_vertical_card, parent, false
                )
                VerticalRankingViewHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<FeaturedProductBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.featured_products_main_card, parent, false
                )
                MainCardViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: FeaturedProductViewHolder, position: Int) {
        // Uses the passed position, the one to bind; binding is skipped if it is NO_POSITION.
        val adapterPosition = position
        if (adapterPosition == RecyclerView.NO_POSITION) return

        // getOrNull skips binding when the position is past the end of items.
        items.getOrNull(adapterPosition)?.let {
            holder.bind(adapterPosition, it)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With no item at position, super's value of 0 is used, which onCreateViewHolder maps to
        // the main card.
        return items.getOrNull(position)?.cardType ?: super.getItemViewType(position)
    }

    override fun getItemCount(): Int = items.size

    fun setItems(data: List<ProductItem>) {
        items.clear()
        items.addAll(data)
        // Every row is rebound, since the change is not described item by item.
        notifyDataSetChanged()
    }
}
