/*
 * Shows login or registration options in a RecyclerView. Each row inflates one data-bound layout
 * and receives its ItemModel2 as the binding's viewModel variable. setItems replaces the whole
 * list and redraws every row.
 */
package com.dalreren.perftest

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.account.R

class LoginOptionAdapter : RecyclerView.Adapter<LoginOptionAdapter.LoginOptionViewHolder>() {
    private val items = mutableListOf<ItemModel2>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoginOptionViewHolder {
        // The !! turns a null binding into an immediate NullPointerException.
        val binding = DataBindingUtil.inflate<AbstractItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_login_or_register,
            parent,
            false
        )!!
        return LoginOptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LoginOptionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(data: List<ItemModel2>?) {
        items.clear()
        if (!data.isNullOrEmpty()) {
            items.addAll(data)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    class LoginOptionViewHolder(
        private val binding: AbstractItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ItemModel2) {
            binding.setVariable(AccountBR.viewModel, item)
            // Applies the new variable at once, so a recycled row does not briefly show its
            // previous item.
            binding.executePendingBindings()
        }
    }
}
