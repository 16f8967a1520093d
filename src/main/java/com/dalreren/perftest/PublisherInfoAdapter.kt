/*
 * A RecyclerView adapter over a fixed list of PublisherInfo items that inflates one
 * PublisherInfoItemBinding per view holder. It gives each bound holder its item along with the one
 * shared callback.
 */
package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PublisherInfoAdapter(private val publisherInfoList: List<PublisherInfo>, private val callback: (PublisherInfo) -> Unit ) : RecyclerView.Adapter<PublisherInfoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublisherInfoViewHolder {
        // attachToParent is false because RecyclerView attaches the item view itself.
        val binding = PublisherInfoItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return PublisherInfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PublisherInfoViewHolder, position: Int) {
        holder.bind(publisherInfoList[position],callback)
    }

    override fun getItemCount(): Int {
        return publisherInfoList.size
    }
}
