package com.dalreren.perftest

import android.view.View
import com.oplus.community.profile.ui.widget.ServiceIcon

/** Binding adapters of the profile's service page. */
object BindingHelper {
    /**
     * Shows the service at [position] of [list] in [icon]; with no service there, the icon keeps its
     * place in the row but is hidden.
     */
    @JvmStatic
    fun bindServiceIcon(icon: ServiceIcon, list: List<ProfileServiceItem>?, position: Int) {
        val item = list?.getOrNull(position)
        icon.visibility = if (item == null) View.INVISIBLE else View.VISIBLE
        if (item != null) icon.setData(item)
    }
}
