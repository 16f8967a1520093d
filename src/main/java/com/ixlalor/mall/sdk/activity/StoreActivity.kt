/*
 * Hosts StoreFragment in the store_fragment container under a transparent status bar. On creation
 * it sets up the window and the fragment, then one second later sends the
 * rx_event_show_common_module event on RxBus with a bare Any() payload.
 */
package com.ixlalor.mall.sdk.activity

import android.content.Context
import android.content.Intent
import android.view.WindowManager
import com.heytap.store.base.core.activity.StoreBaseActivity
import com.heytap.store.base.core.util.SplitUtils
import com.heytap.store.base.core.util.postDelayed
import com.heytap.store.base.core.vm.EmptyBaseVModel
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.tools.FragmentUtils
import com.heytap.store.platform.tools.SystemUIUtils
import com.dalreren.perftest.StoreMainBinding
import com.ixlalor.mall.store.fragment.StoreFragment
import com.ixlalor.store.sdk.R
import com.heytap.store.base.core.rxbus.RxBus

class StoreActivity : StoreBaseActivity<BaseViewModel, StoreMainBinding>() {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, StoreActivity::class.java)
            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override val pageName: String = "StoreActivity"
    override val needAppBar: Boolean by lazy { true }

    override val needLoadingView by lazy { false }

    override val layoutId: Int = R.layout.store_main

    private fun initView() {
        // Pan mode shifts the window to keep a focused input visible. On pads the default soft
        // input mode is left in place.
        if (!SplitUtils.isPad()) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        FragmentUtils.replace(supportFragmentManager, StoreFragment(), R.id.store_fragment)
    }

    override fun createViewModel(): BaseViewModel {
        return EmptyBaseVModel()
    }

    override fun onCreateActivityFragment() {
        SystemUIUtils.transparentStatusBar(window)
        initView()
        // The event goes out through postDelayed, with this activity as the first argument, after
        // 1000 ms rather than at once. Its payload carries no data, so receivers react to the
        // event key alone.
        postDelayed(this, 1000L) {
            RxBus.get().sendEvent("rx_event_show_common_module", Any())
        }
    }

}
