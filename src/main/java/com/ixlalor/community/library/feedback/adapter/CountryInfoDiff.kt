/*
 * Matches CountryInfo items by name for list diffing; contents also compare only the name, so an
 * item keeping its name isn't rebound.
 */
package com.ixlalor.community.library.feedback.adapter

import androidx.recyclerview.widget.DiffUtil
import com.ixlalor.community.library.feedback.entity.CountryInfo

object CountryInfoDiff : DiffUtil.ItemCallback<CountryInfo>() {
    override fun areItemsTheSame(oldItem: CountryInfo, newItem: CountryInfo) = oldItem.name == newItem.name
    override fun areContentsTheSame(oldItem: CountryInfo, newItem: CountryInfo) = oldItem.name == newItem.name
}
