/*
 * A vertical LinearLayout that shows a header above a product grid and forwards header taps to the
 * listener of the bound data. The constructor inflates the layout, builds the adapter, hooks up
 * the header and then picks the grid. A pad gets a three-column GridLayoutManager with the pad
 * decoration. Other devices get a two-column staggered grid with the card decoration. setData then
 * pushes the shelf data into both the binding and the adapter.
 */
package com.ixlalor.store.base.home.component.goodsshelf

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.heytap.store.base.core.util.SplitUtils
import com.dalreren.perftest.GoodsShelfAdapter
import com.dalreren.perftest.GoodsShelfBinding
import com.dalreren.perftest.GoodsShelfData
import com.ixlalor.store.base.home.component.goodsshelf.GoodsShelfPadDecoration
import com.dalreren.perftest.MoreClickListener
import com.ixlalor.store.base.home.component.R
import com.ixlalor.store.base.home.component.header.HeaderEntity

class GoodsShelfView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: GoodsShelfBinding
    private val adapter: GoodsShelfAdapter
    init {
        // Passing true attaches the inflated layout to this view; the binding must exist before
        // initRecyclerView reads binding.recyclerView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.goods_shelf_layout, this, true)
        adapter = GoodsShelfAdapter()
        orientation= VERTICAL
        // binding.data is read when the tap happens, so taps follow the most recent setData and do
        // nothing before the first one.
        binding.headerView.action=object : MoreClickListener {
            override fun moreClick(data: HeaderEntity) {
                if (binding?.data!=null && binding?.data?.listener!=null){
                    binding?.data?.listener?.headerMoreClick(data)
                }
            }
        }
        initRecyclerView()
    }

    private fun initRecyclerView(){
        // The device class is checked once at construction; the grid type and decoration do not
        // change afterwards.
        val isPad=SplitUtils.isPad()
        val spanCount=if (isPad) 3 else 2
        val recyclerView=binding.recyclerView
        recyclerView.adapter=adapter
        if (isPad){
            val layoutManager=GridLayoutManager(recyclerView.context,spanCount)
            recyclerView.layoutManager=layoutManager
            recyclerView.addItemDecoration(GoodsShelfPadDecoration())
        }else{
            val layoutManager=StaggeredGridLayoutManager(spanCount,StaggeredGridLayoutManager.VERTICAL)
            recyclerView.layoutManager=layoutManager
            recyclerView.addItemDecoration(GoodsShelfCardDecoration())
        }


    }


    fun setData(data: GoodsShelfData){
        binding.data=data
        // The listener is handed to the adapter even when the item list is empty, so it is ready
        // once items arrive.
        adapter.setListener(data.listener)
        val list=data.items
        // An empty or null list hides the list and keeps the adapter's old items; a later call
        // that brings items makes the list visible again.
        if (!list.isNullOrEmpty()){
            adapter?.setData(list)
            binding?.recyclerView?.visibility=View.VISIBLE
        }else{
            binding?.recyclerView?.visibility=View.GONE
        }
        // Applies the binding changes now rather than at the next frame, so the header shows the
        // new data immediately.
        binding?.executePendingBindings()
    }

}
