/*
 * Base type for the add-link panel; the concrete fragment is built through TheRouter by route, so
 * callers depend only on this abstract type and its done callback.
 */
package com.oplus.community.common.ui.action.addLink

import com.garberex.appcompat.panel.COUIPanelFragment
import com.dalreren.perftest.AddLinkDialog
import com.therouter.TheRouter

abstract class BaseAddLinkFragment : COUIPanelFragment() {

    /**
     * Callback for the done action.
     * first param: the dialog it comes from
     * second param: the link text
     */
    abstract var doneCallback: ((dialog: AddLinkDialog?, link: String?) -> Boolean)?

    companion object {
        fun create(
            showAddYouTube: Boolean = false,
            enableAddYouTube: Boolean = true
        ): BaseAddLinkFragment {
            // The flags travel with the route under these keys, which must match what the
            // registered fragment reads.
            return TheRouter.build("circle/addLink")
                .withBoolean("key_show_add_youtube", showAddYouTube)
                .withBoolean("key_enable_add_youtube", enableAddYouTube)
                .createFragment<BaseAddLinkFragment>() as BaseAddLinkFragment
        }

        const val FRAGMENT_TAG = "tag_add_link"
    }
}
