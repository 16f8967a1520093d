/*
 * RecyclerView adapter that shows comment items through data binding. replaceComments swaps the
 * whole backing list and redraws every row. Each holder binds one comment, and a tap on a row
 * passes the holder's adapter position and its bound comment to the optional listener.
 */
package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixlalor.store.base.home.component.R

class CommentListAdapter2 : RecyclerView.Adapter<CommentListAdapter2.CommentViewHolder>() {

    private val comments = mutableListOf<CommentContentItem>()
    /**
     * When null, row taps are ignored.
     */
    var listener:CommentAction? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val view = DataBindingUtil.inflate<CommentListItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.comment_list_item,
            parent,
            false
        )
        return CommentViewHolder(view)
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        // The position passed to this call is the one to bind; binding is skipped if it is
        // NO_POSITION.
        val bindingPosition = position
        if(bindingPosition == RecyclerView.NO_POSITION){
            return
        }
        // getOrNull skips a position outside the list instead of throwing.
        comments.getOrNull(bindingPosition)?.let {
            holder.bind(it)
        }
    }

    fun replaceComments(data:List<CommentContentItem>){
        comments.clear()
        comments.addAll(data)
        // A full refresh is signalled because no per-item difference is worked out.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return comments.size
    }

    inner class CommentViewHolder(private val binding: CommentListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                // A holder that has never been bound has no data, so its tap is dropped.
                val comment = binding.data ?: return@setOnClickListener
                listener?.commentItemClick(adapterPosition,comment)
            }
        }

        fun bind(data: CommentContentItem) {
            binding.data = data
            binding.executePendingBindings()
        }
    }
}
