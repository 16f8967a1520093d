package com.dalreren.perftest

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter class for a RecyclerView displaying a list of settings.
 *
 * This adapter manages the display of various settings
 * entries, rendered from a list of [SettingsDisplayInfo].
 *
 * @constructor Initializes the adapter with a handler for settings-related actions.
 *
 * @param handler A [SettingsItemHandler] passed to each bound settings item.
 */
class SettingsAdapter(private val handler: SettingsItemHandler):
    RecyclerView.Adapter<SettingsViewHolder>() {

    /**
     * The adapter owns this list. Elements are copied in from the caller, so later changes to the
     * caller's list are not shown.
     */
    private val items: MutableList<SettingsDisplayInfo> = mutableListOf()

    /**
     * Called when RecyclerView needs a new [SettingsViewHolder] of the given type to represent
     * an item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        val binding = SettingsInfoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SettingsViewHolder(binding)
    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     */
    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        val settingsInfo = items[position]
        // Every row receives the same handler instance.
        holder.bind(settingsInfo, handler)
    }

    /**
     * Updates the list of settings displayed by the adapter.
     * Clears the current items and adds all items from the provided list.
     * Notifies the RecyclerView to refresh the data.
     *
     * @param settingsList A list of [SettingsDisplayInfo] representing individual settings items.
     *                     If the provided list is null or empty, no updates are made to the current list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(settingsList: List<SettingsDisplayInfo>?) {
        // A null or empty list keeps the current rows on screen, so this method can never clear
        // the adapter.
        if (settingsList.isNullOrEmpty()) return
        // The list is cleared and refilled in place, so getItemCount and onBindViewHolder keep
        // reading the same instance.
        this.items.clear()
        this.items.addAll(settingsList)
        // A full refresh is used because the new list may differ at any position; this is also why
        // the lint warning is suppressed.
        notifyDataSetChanged()
    }

    /**
     * Returns total number of items in the data set held by the adapter.
     */
    override fun getItemCount(): Int = items.size
}
