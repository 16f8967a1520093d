/*
 * Lists countries through a diffing ListAdapter, keyed by country name via CountryInfoDiff, with
 * one row layout for all items. Every row forwards its clicks to the single listener given at
 * construction.
 */
package com.ixlalor.community.library.feedback.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.ixlalor.community.library.databinding.ItemCountryBinding
import com.ixlalor.community.library.feedback.entity.CountryInfo

class CountryChooserListAdapter(private val itemClickListener: ItemClickListener) :
    ListAdapter<CountryInfo, CountryInfoViewHolder>(CountryInfoDiff) {
    override fun onBindViewHolder(holder: CountryInfoViewHolder, position: Int) {
        // Passes the position known at bind time, which the listener receives unchanged.
        holder.bind(getItem(position), position, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryInfoViewHolder {
        val binding = ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CountryInfoViewHolder(binding)
    }
}
