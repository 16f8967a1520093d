package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row inflated from [layoutResId] whose views are held by a data binding ([dataBinding],
 * null when the layout is no data-binding layout). The adapter hands each row its item through [bind].
 */
abstract class BaseViewHolder5<T, DB : ViewDataBinding>(parent: ViewGroup, @LayoutRes layoutResId: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {

    val dataBinding: DB? = DataBindingUtil.bind(itemView)

    /** Shows [bean] in the row. */
    abstract fun bind(bean: T)
}
