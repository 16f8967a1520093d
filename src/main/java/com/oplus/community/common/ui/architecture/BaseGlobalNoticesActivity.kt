package com.oplus.community.common.ui.architecture

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.ContainerGlobalNoticesBinding
import com.dalreren.perftest.GlobalNoticeBanner
import com.oplus.community.bus.LiveDataBus

/**
 * A screen that can show the global notices above its own layout: when hasDisplayGlobalNotices
 * is true the layout goes into a container whose upper frame holds the notice banner.
 */
abstract class BaseGlobalNoticesActivity : BaseActivity() {

    private var globalNoticeBanner: GlobalNoticeBanner? = null

    open fun hasDisplayGlobalNotices(): Boolean = false

    override fun initContentView(layoutId: Int): ViewDataBinding? {
        if (!hasDisplayGlobalNotices()) {
            return super.initContentView(layoutId)
        }
        val container = ContainerGlobalNoticesBinding.inflate(layoutInflater)
        setContentView(container.root)
        globalNoticeBanner = GlobalNoticeBanner().also { it.attach(container.noticesFrame) }
        return DataBindingUtil.inflate(layoutInflater, layoutId, container.containerFrame, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        globalNoticeBanner?.let { banner ->
            banner.show(AccountManager2.presenter().globalNoticeList)
            // The presenter posts true when new notices arrive and false when they are closed.
            LiveDataBus.getLiveEvent("event_display_global_notices").observe(this) { display ->
                if (display == true) {
                    banner.show(AccountManager2.presenter().globalNoticeList)
                } else {
                    banner.hide()
                }
            }
        }
    }
}
