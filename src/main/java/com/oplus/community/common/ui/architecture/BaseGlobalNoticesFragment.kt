package com.oplus.community.common.ui.architecture

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.databinding.ViewDataBinding
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.GlobalNoticeBanner
import com.oplus.community.bus.LiveDataBus

/**
 * A screen whose layout holds a container (getNoticeContainerId) for the global notice banner;
 * the banner follows the notices the app loads and hides when the user closes it.
 */
abstract class BaseGlobalNoticesFragment<ViewBinding : ViewDataBinding> : BaseFragment<ViewBinding>() {

    private var globalNoticeBanner: GlobalNoticeBanner? = null

    /**
     * The container of the banner; null shows no notices.
     */
    @IdRes
    open fun getNoticeContainerId(): Int? = null

    open fun onNoticesVisibilityChanged(isVisible: Boolean) {}

    open fun postGlobalNoticesState() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val container = getNoticeContainerId()?.let { view.findViewById<ViewGroup>(it) } ?: return
        val banner = GlobalNoticeBanner().also { it.attach(container) }
        globalNoticeBanner = banner
        showNotices(AccountManager2.presenter().globalNoticeList.isNotEmpty())
        LiveDataBus.getLiveEvent("event_display_global_notices").observe(viewLifecycleOwner) { display ->
            showNotices(display == true)
            postGlobalNoticesState()
        }
    }

    private fun showNotices(display: Boolean) {
        val banner = globalNoticeBanner ?: return
        if (display) {
            banner.show(AccountManager2.presenter().globalNoticeList)
        } else {
            banner.hide()
        }
        onNoticesVisibilityChanged(banner.binding.root.visibility == View.VISIBLE)
    }

    override fun onDestroyView() {
        globalNoticeBanner?.hide()
        globalNoticeBanner = null
        super.onDestroyView()
    }
}
