package com.dalreren.perftest

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.oplus.community.circle.entity.CircleCategory
import com.oplus.community.circle.ui.fragment.CirclesLocalFragment
import com.oplus.community.circle.ui.fragment.CirclesMineFragment
import com.oplus.community.circle.ui.fragment.CirclesNormalFragment

/**
 * The pages of the discover (circle square) tab: the first category is the page's own "my
 * circles" entry and shows the joined circles; the local circle's entry (which DiscoverViewModel
 * puts before the server's categories) shows the local circle's posts; every other category shows
 * its circles.
 */
class DiscoverPagerAdapter(
    fragment: Fragment,
) : FragmentStateAdapter(fragment) {

    private val differ =
        AsyncListDiffer(
            this,
            object : DiffUtil.ItemCallback<CircleCategory>() {
                override fun areItemsTheSame(oldItem: CircleCategory, newItem: CircleCategory): Boolean =
                    oldItem.id == newItem.id

                override fun areContentsTheSame(oldItem: CircleCategory, newItem: CircleCategory): Boolean =
                    oldItem == newItem
            },
        )

    /** Hands the categories to the pager; [commitCallback] runs once the pager shows them. */
    fun submit(categories: List<CircleCategory>, commitCallback: Runnable? = null) {
        differ.submitList(categories, commitCallback)
    }

    fun getCategory(position: Int): CircleCategory = differ.currentList[position]

    override fun getItemCount(): Int = differ.currentList.size

    /** Ids follow the category id, so a page keeps its fragment when the list is reloaded. */
    override fun getItemId(position: Int): Long = differ.currentList[position].id.hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = differ.currentList.any { it.id.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        val category = differ.currentList[position]
        return when {
            position == 0 -> CirclesMineFragment()
            category.id == "key_local_circle_article_list" -> CirclesLocalFragment()
            else -> CirclesNormalFragment.newInstance(category)
        }
    }
}
