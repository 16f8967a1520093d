/*
 * Shows the advanced publish settings as a one-row list and turns a tap on that row into a bus
 * event. onViewInflated builds the adapter, hands it this fragment as its SettingsItemHandler,
 * then fills it; handleSettingsItem maps a row's action type to what happens next.
 */
package com.dalreren.perftest

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.ui.architecture.BaseFragment
import com.oplus.community.publisher.R
import com.oplus.community.resources.R.string

class AdvancedSettingsFragment : BaseFragment<RecyclerBinding>(),
    SettingsItemHandler {

    /**
     * Created only in onViewInflated. It stays null if the binding has no recycler view, and then
     * updateItems below does nothing.
     */
    private var adapter : SettingsAdapter? = null

    override fun onViewInflated(savedInstanceState: Bundle?, binding: RecyclerBinding) {
        mBinding?.recyclerView?.let { recyclerView ->
            adapter = SettingsAdapter(this)
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
        }

        // A single row, the AI-content declaration: tapping it opens the AI switch page.
        val lists = mutableListOf<SettingsDisplayInfo>()
        lists.add(
            SettingsDisplayInfo(
                requireContext().getString(string.nova_community_publish_settings_content_tips),
                TypeHolder(SettingsPageState.SettingsAI)
            )
        )
        adapter?.updateItems(lists)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_settings_advance_list
    }

    override fun handleSettingsItem(settingsDisplayInfo: SettingsDisplayInfo?) {
        // A null item or null action info gives a null type, which falls to the empty branch; only
        // SettingsAI posts Unit on the named channel.
        when(settingsDisplayInfo?.settingsActionInfo?.type) {
            SettingsPageState.SettingsAI -> {
                LiveDataBus.with("event_publisher_settings_switch_ai_call_back").post(Unit)
            }
            else -> {}
        }
    }

    companion object
}
