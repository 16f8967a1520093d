/*
 * Fills a country row with its area code and name, and routes clicks on it to an optional
 * listener.
 */
package com.ixlalor.community.library.feedback.adapter

import androidx.recyclerview.widget.RecyclerView
import com.ixlalor.community.library.databinding.ItemCountryBinding
import com.ixlalor.community.library.feedback.entity.CountryInfo

class CountryInfoViewHolder(private val binding: ItemCountryBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(countryInfo: CountryInfo, position: Int, listener: ItemClickListener?) {
        // For areaCode 49 and name "Germany" the text reads "+49(Germany)".
        binding.textView.text = "+${countryInfo.areaCode}(" + countryInfo.name + ")"
        binding.textView.setOnClickListener {
            // A null listener makes clicks do nothing.
            listener?.onItemClick(countryInfo, position)
        }
    }
}
