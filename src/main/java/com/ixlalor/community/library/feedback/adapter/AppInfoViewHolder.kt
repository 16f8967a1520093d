/*
 * Holds a select-app row binding, public so the adapter can fill it directly.
 */
package com.ixlalor.community.library.feedback.adapter

import androidx.recyclerview.widget.RecyclerView
import com.ixlalor.community.library.databinding.ItemSelectAppBinding

class AppInfoViewHolder(val binding: ItemSelectAppBinding) : RecyclerView.ViewHolder(binding.root)
