/*
 * Holds a settings row binding; bind assigns the display info and the nullable handler to the
 * binding's viewModel and item variables.
 */
package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView

class SettingsViewHolder(private val binding: SettingsInfoBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(settingsDisplayInfo: SettingsDisplayInfo, handler: SettingsItemHandler?) {
        binding.viewModel = settingsDisplayInfo
        binding.item = handler
    }

}
