package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.BindingAdapter
import com.garberex.appcompat.chip.COUIChip
import com.garberex.appcompat.chip.COUIChipGroup
import com.oplus.community.search.history.R

/**
 * Object containing BindingAdapters for search history chip groups.
 */
object SearchHistoryChips {

    /**
     * Creates and adds a history chip with close button to the chip group.
     *
     * This is a helper function for the BindingAdapter that creates a closable
     * chip for display in the search history.
     *
     * @param chipGroup The chip group to add this chip to
     * @param layoutInflater LayoutInflater for creating the chip view
     * @param record The search history item containing the search term
     * @param suffix String put before the chip text, or null for none
     * @param chipClickListener Optional listener for chip clicks (null = no listener)
     * @param closeClickListener Optional listener for close button clicks (null = no listener)
     */
    private fun addHistoryChip(
        chipGroup: COUIChipGroup,
        layoutInflater: LayoutInflater,
        record: SearchRecord,
        suffix: String?,
        chipClickListener: SearchClickListener?,
        closeClickListener: SearchClickListener?,
    ) {
        // Create the chip view from the XML layout
        val searchChip =
            (layoutInflater.inflate(R.layout.layout_history_chip_with_close, chipGroup, false) as COUIChip)

        // Give the chip a generated view ID
        searchChip.id = View.generateViewId()

        // Put the given string before the record's value, if any
        searchChip.text = if (suffix != null) {
            "$suffix${record.value}"
        } else {
            // Without a prefix the raw record value is shown unchanged.
            record.value
        }

        // Attach click listener to the entire chip if provided
        // Allows users to click anywhere on the chip to perform the search
        chipClickListener?.apply {
            // The listener is captured per chip, so later changes to the binding need a rebind to
            // take effect.
            searchChip.setOnClickListener {
                // The clicked view is passed along but the listener receives only the record.
                notifyChipClick(this, record, it)
            }
        }

        // Attach listener to the close button (X) if provided
        // Allows users to remove individual history items
        closeClickListener?.apply {
            // The chip is not removed here; removing the record is up to the listener and a later
            // rebind.
            searchChip.setOnCloseIconClickListener {
                notifyCloseClick(this, record, it)
            }
        }

        // Add the fully configured chip to the group
        chipGroup.addView(searchChip)
    }

    /**
     * Notification for chip click event.
     * @param record The search history record that was clicked
     * @param view The view that was clicked
     */
    private fun notifyChipClick(listener: SearchClickListener, record: SearchRecord, view: View) {
        listener.onClick(record)
    }

    /**
     * Notification for close button click event.
     * @param record The search history record that was clicked
     * @param view The view that was clicked
     */
    private fun notifyCloseClick(listener: SearchClickListener, record: SearchRecord, view: View) {
        // Only the record reaches the listener; the view argument is unused.
        listener.onClick(record)
    }

    /**
     * Creates and adds a search suggestion chip to the chip group.
     *
     * Uses a simpler layout without close button.
     *
     * @param layoutInflater LayoutInflater for creating the chip view
     * @param searchable The suggestion item containing the search value
     * @param onChipClick Optional listener for chip click events
     */
    @JvmStatic
    fun COUIChipGroup.addSearchChip(
        layoutInflater: LayoutInflater,
        searchable: ClickEvent,
        onChipClick: SearchClickListener?
    ) {
        // Inflated with attach set to false and added later, so the layout params come from this
        // group without adding the view twice.
        val tChip = layoutInflater.inflate(R.layout.layout_history_chip, this, false) as COUIChip
        // A generated id keeps chips in one group from sharing an id.
        tChip.id = View.generateViewId()
        tChip.text = searchable.value

        onChipClick?.apply {
            tChip.setOnClickListener {
                notifySearchChipClick(this, searchable, it)
            }
        }
        // Appended after earlier chips; this function never clears the group.
        addView(tChip)
    }

    /**
     * Notification for search suggestion chip click event.
     * @param searchable The search suggestion that was clicked
     * @param view The view that was clicked
     */
    private fun notifySearchChipClick(listener: SearchClickListener, searchable: ClickEvent, view: View) {
        listener.onClick(searchable)
    }

    /**
     * BindingAdapter for setting closable search history items on a chip group.
     *
     * This adapter:
     * - Clears any existing chips when history is null or empty
     * - Creates a new chip for each history item when history data is provided
     * - Handles click events for both the chip itself and its close button
     *
     * @param chipGroup The chip group to be updated
     * @param history The list of search history items to display (can be null or empty)
     * @param onChipClick Optional listener for chip click events
     * @param onCloseClick Optional listener for close button click events
     */
    @BindingAdapter(
        value = ["closableSearchHistory", "onChipClick", "onCloseClick"],
        requireAll = false // All attributes are optional
    )
    /**
     * Since requireAll is false, unset listener attributes arrive as null and their chips get no
     * listener.
     */
    @JvmStatic
    fun bindClosableSearchHistory(
        chipGroup: COUIChipGroup,
        history: List<SearchRecord>?,
        onChipClick: SearchClickListener?,
        onCloseClick: SearchClickListener?
    ) {
        // If history is empty or null, just clear the chip group
        if (history.isNullOrEmpty()) {
            // Clearing here keeps old chips from staying visible when the list becomes empty.
            chipGroup.removeAllViews()
            return
        }

        // Clear all existing chips before adding new ones
        chipGroup.removeAllViews()

        // Add chips for each history item
        val inflater = LayoutInflater.from(chipGroup.context)
        // Every chip gets the "#" prefix, so a record "cat" is shown as "#cat".
        history.forEach {
            addHistoryChip(
                chipGroup,
                inflater,
                it,
                "#",
                onChipClick,
                onCloseClick
            )
        }
    }
}
