/*
 * Shows medals through data binding and can add one trailing "coming soon" item. setMedals fills
 * the list, and getItemCount and getItemViewType decide whether the extra slot exists.
 * onCreateViewHolder picks the holder by view type, and only medal holders are bound.
 * applyTextColor is a binding adapter that picks one of two text colors.
 */
package net.ixlalor.forums.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import net.ixlalor.forums.MedalItemDataBinding
import net.ixlalor.forums.R
import net.ixlalor.forums.dto.Medal
import net.ixlalor.forums.ui.handler.MedalListHandler

class MedalListAdapter(
    private val medalListHandler: MedalListHandler,
    private val showMore: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val medals = mutableListOf<Medal>()

    /**
     * Replaces every medal and redraws the whole list. It returns the adapter so calls can be
     * chained.
     */
    fun setMedals(data: List<Medal>): MedalListAdapter {
        medals.clear()
        medals.addAll(data)
        notifyDataSetChanged()
        return this
    }


    override fun getItemCount(): Int {
        // With showMore set, one slot follows the medals: 3 medals give a count of 4.
        return if (showMore) medals.size + 1 else medals.size
    }

    override fun getItemViewType(position: Int): Int {
        // The slot just past the last medal is type 1 (the trailing item), and all others are type
        // 0. With 3 medals, position 3 is type 1.
        return if (position == medals.size) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Trailing-item holders are skipped here, since their layout needs no data.
        if (holder is MedalViewHolder) {
            val binding = holder.binding
            binding.medal = medals[position]
            // Applies the new medal right away instead of on the next frame, so a recycled row
            // does not show its old medal.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_medal_coming_soon, parent, false)
            MoreViewHolder(view)
        } else {
            val binding =
                MedalItemDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .apply {
                        // The handler is set once per binding when it is created, and it stays the
                        // same as the holder is recycled.
                        handler = medalListHandler
                    }
            MedalViewHolder(binding)
        }
    }

    class MedalViewHolder(val binding: MedalItemDataBinding) :
        RecyclerView.ViewHolder(binding.root)

    class MoreViewHolder(private val moreView: View) : RecyclerView.ViewHolder(moreView)

    companion object {
        @BindingAdapter
        @JvmStatic
        fun applyTextColor(textView: TextView, selected: Boolean) {
            // selected true uses the primary text color, and false uses the label color. Both are
            // read through the view's own context.
            textView.setTextColor(
                textView.context.getColor(
                    if (selected) R.color.oneplus_contorl_text_color_primary_default else R.color.oneplus_contorl_text_color_label_default
                )
            )
        }
    }
}
