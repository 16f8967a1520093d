/*
 * Hosts account web content either as a bottom-sheet panel or as a full-screen fragment, chosen by
 * the "is_panel" extra. The "key_is_verify_or_teenage" extra is read first in onCreate and changes
 * three behaviors. When it is false, window colors are styled and the activity finishes when
 * "onFinishAll" arrives on its LiveDataBus channel. When it is true, onActivityResult forwards
 * results to the added fragments. Every creation registers the activity with ActivityStackManager.
 */
package com.platform.account.webview.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment
import com.heytap.webpro.core.WebProActivity
import com.dalreren.perftest.AccountLogger
import com.dalreren.perftest.ActivityStackManager
import com.dalreren.perftest.ContextCompatBase
import com.dalreren.perftest.FeatureFlags3
import com.dalreren.perftest.LiveDataBus
import com.dalreren.perftest.PanelFragmentBinder
import com.dalreren.perftest.ThemeColorHelper
import com.dalreren.perftest.WindowStyleHelper
import com.platform.account.webview.R
import com.platform.account.webview.fragment.AccountPanelWebViewFragment
import com.platform.account.webview.fragment.AccountWebViewFragment

open class AccountWebViewActivity: WebProActivity() {

    companion object {
        private const val TAG = "AccountWebViewActivity"
    }

    /**
     * Set once in onCreate from the intent. It gates window styling, result forwarding and the
     * finish-all listener.
     */
    private var mIsVerifyOrTeenage = false

    /**
     * it will replace a fragment
     * @param activity current activity
     * @param targetFragment target fragment
     * @param fcId the layout viewId of the target fragment
     */
    private fun showNewFragment(activity: FragmentActivity, targetFragment: Fragment?, fcId: Int, bundle: Bundle?, needAnim: Boolean) {
        if (targetFragment == null) {
            return
        }
        // A non-null bundle replaces the fragment's arguments; a null bundle leaves them as they
        // are.
        bundle?.let { targetFragment.arguments = bundle }

        val fm =  activity.supportFragmentManager
        val transaction = fm.beginTransaction()
        try {
            if (needAnim) {
                // Slide-in on enter and slide-out on pop; the exit and pop-enter slots stay 0,
                // meaning no animation.
                transaction.setCustomAnimations(R.anim.webview_slide_in_left, 0, 0, R.anim.webview_slide_out_right)
            }
            // Whatever is in the container is replaced, and the change is put on the back stack so
            // Back pops it.
            transaction.replace(fcId, targetFragment).addToBackStack(null)
            transaction.commit()
        } catch (e: Exception) {
            // If commit throws, the error is only printed and the fragment is not shown.
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded only in verify or teenage mode.
        if (mIsVerifyOrTeenage) {
            val fragments = supportFragmentManager.fragments
            for (fragment in fragments) {
                if (fragment.isAdded) {
                    // For a NavHostFragment, its direct children receive the result instead of the
                    // host; deeper levels are not reached.
                    if (fragment is NavHostFragment) {
                        val childFragments = fragment.childFragmentManager.fragments
                        for (childFragment in childFragments) {
                            childFragment.onActivityResult(requestCode, resultCode, data)
                        }
                    } else {
                        fragment.onActivityResult(requestCode, resultCode, data)
                    }
                } else {
                    AccountLogger.log(TAG, "not is Add")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mIsVerifyOrTeenage = intent.getBooleanExtra(
            "key_is_verify_or_teenage", false
        )
        if (!mIsVerifyOrTeenage) {
            // 全面屏适配
            if (FeatureFlags3.isStatusBarColorSupported()) {
                // Each system-bar change is applied only when its feature flag reports support.
                window.statusBarColor = Color.TRANSPARENT
            }
            if (FeatureFlags3.isNavigationBarColorSupported()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.navigationBarColor =
                    ThemeColorHelper.getAttrColor(this, R.attr.couiColorBackgroundWithCard)
            }
            window.setBackgroundDrawable(ColorDrawable(ThemeColorHelper.getAttrColor(this, R.attr.couiColorBackgroundWithCard)))
            WindowStyleHelper.apply(window, this)
        }
        ActivityStackManager.getInstance().addActivity(this)

        // Panel mode: a transparent window with the no-animation theme.
        if (intent.getBooleanExtra("is_panel", false)) {
            window.setBackgroundDrawable(ContextCompatBase.getDrawable(this, R.drawable.transparent))
            setTheme(R.style.activity_noneAnimation)
            // After recreation the panel is found by tag and bound again, so a second panel is not
            // shown.
            val restoredPanel = supportFragmentManager.findFragmentByTag("AccountWebViewFragment") as? COUIBottomSheetDialogFragment
            if (restoredPanel != null) {
                PanelFragmentBinder.bind(this, restoredPanel)
            } else {
                val contentFragment = AccountPanelWebViewFragment()
                val panelFragment = COUIBottomSheetDialogFragment()
                // The panel can be closed neither by cancel nor by dragging.
                panelFragment.isCancelable = false
                panelFragment.setDraggable(false)
                panelFragment.setMainPanelFragment(contentFragment)
                // All intent extras pass to the panel's content fragment.
                contentFragment.arguments = intent.extras
                panelFragment.show(supportFragmentManager, "AccountWebViewFragment")
                PanelFragmentBinder.bind(this, panelFragment)
            }
        } else {
            setContentView(R.layout.activity_layout_ac_webview)
            //设置初始化的fragment
            if (savedInstanceState == null) {
                intent?.also { intent ->
                    intent.extras?.also {
                        val bundle = intent.extras
                        val accountWebViewFragment = AccountWebViewFragment()
                        showNewFragment(this, accountWebViewFragment, R.id.fragment_container_view, bundle, true)
                    }
                }
            }
        }

        if (!mIsVerifyOrTeenage) {
            // If the channel is null, nothing is observed. Otherwise the observer follows this
            // activity's lifecycle and finishes only on the exact "onFinishAll" value.
            val observer = LiveDataBus.getInstance().getChannel("onFinishAll")
            observer?.observe(this) {
                if ("onFinishAll" == it) {
                    finish()
                }
            }
        }

    }
}
