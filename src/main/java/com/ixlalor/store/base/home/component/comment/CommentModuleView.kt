/*
 * A vertical layout with a header and a horizontal comment list, bound to a CommentEntity. A
 * "more" click on the header is passed to the action of the entity bound at that moment, so it
 * does nothing until setData has run. setData sets the adapter's listener, binds the entity, and
 * replaces the adapter's comments. Item spacing comes from two padding dimensions read once at
 * construction.
 */
package com.ixlalor.store.base.home.component.comment

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.CommentEntity
import com.dalreren.perftest.HeaderBindingBase
import com.dalreren.perftest.CommentListAdapter2
import com.dalreren.perftest.MoreClickListener
import com.ixlalor.store.base.home.component.R
import com.ixlalor.store.base.home.component.header.HeaderEntity

class CommentModuleView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, def: Int = 0) : LinearLayout(context, attr, def) {
    private val binding: HeaderBindingBase
    private val itemDecorationPadding: Int = resources.getDimensionPixelOffset(R.dimen.item_decoration_padding)
    private val modulePadding: Int = resources.getDimensionPixelOffset(R.dimen.module_content_padding)
    /**
     * One adapter is reused by every setData call.
     */
    private val adapter: CommentListAdapter2 = CommentListAdapter2()

    /**
     * Comes after the paddings and the adapter are initialized, and it assigns binding before
     * setupRecyclerView reads it.
     */
    init {
        binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.comment_layout, this, true) as HeaderBindingBase
        orientation = VERTICAL
        binding.headerView.action = object : MoreClickListener {
            override fun moreClick(data: HeaderEntity) {
                // viewModel and its action are read at click time and may be null, in which case
                // the click is ignored.
                binding.viewModel?.action?.headerMoreClick(data)
            }
        }
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val recyclerView: RecyclerView = binding.recyclerView as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, HORIZONTAL, false)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // For example, with a padding of 8 and a module padding of 16, the first item gets
                // 16 on the left and 8 on the right, and every later item gets 0 and 8. A view
                // with no adapter position (-1) gets no left inset.
                outRect.right = itemDecorationPadding
                if (parent.getChildAdapterPosition(view) == 0)
                    outRect.left = modulePadding
            }
        })
    }

    private fun bindData(data: CommentEntity) {
        adapter.listener = data.action
        binding.viewModel = data
        // When content is null the old comments stay on screen.
        data.content?.let(adapter::replaceComments)
    }

    fun setData(data: CommentEntity) {
        bindData(data)
    }
}
