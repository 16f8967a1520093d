/*
 * Shows a verification web page either as a bottom-sheet panel that cannot be cancelled or
 * dragged, or as a full fragment in a container, depending on the KEY_PANEL intent extra.
 * Orientation is settled before super.onCreate. On API 26 with a translucent or floating window
 * style, the stored orientation is cleared through reflection and later orientation requests are
 * refused. Everywhere else, small screens get portrait and larger ones follow the user. Activity
 * results are forwarded to hosted fragments, and any change of uiMode finishes the activity.
 */
package com.platform.usercenter.sdk.verifysystembasic.ui.webview

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.garberex.appcompat.grid.COUIResponsiveUtils
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment
import com.garberex.responsiveui.config.ResponsiveUIConfig
import com.heytap.webpro.core.WebProActivity
import com.dalreren.perftest.ActivityStackManager
import com.dalreren.perftest.AppLogger2
import com.dalreren.perftest.ContextCompatBase
import com.dalreren.perftest.ScreenSizeUtil
import com.platform.usercenter.sdk.verifysystembasic.R

class VerifySysWebExtActivity : WebProActivity() {
    private var screenConfig: ResponsiveUIConfig? = null
    /**
     * Holds the uiMode read at the end of onCreate; onConfigurationChanged compares new values
     * against it.
     */
    private var lastUiMode = 0

    // Clears the fixed screen orientation stored in the activity's ActivityInfo.
    private fun unlockOrientation(): Boolean {
        try {
            // mActivityInfo is a private field declared on Activity itself, so it is looked up on
            // Activity::class rather than this class and must be made accessible; any failure is
            // printed and the method returns false.
            val activityInfoField = Activity::class.java.getDeclaredField("mActivityInfo")
            activityInfoField.isAccessible = true
            val activityInfo = activityInfoField[this] as ActivityInfo
            // -1 is the value of ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED.
            activityInfo.screenOrientation = -1
            activityInfoField.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun fixOrientationIfNeeded() {
        // SDK_INT must equal 26 exactly, so API 27 and later, and API 26 with an opaque style,
        // take the small-window branch.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            AppLogger2.i(
                TAG,
                "onCreate fixOrientation result = " + unlockOrientation()
            )
        } else {
            setScreenPortraitBySmallWindow(this)
        }
    }

    private fun showNewFragment(
        activity: FragmentActivity,
        newFragment: Fragment?,
        layoutId: Int,
        paramsBundle: Bundle?,
        needAnim: Boolean
    ) {
        // A null fragment returns silently, with no transaction begun.
        if (newFragment == null) {
            return
        }
        paramsBundle?.let {
            newFragment.arguments = it
        }
        val fragmentManager = activity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        try {
            if (needAnim) {
                // The slots are enter, exit, pop-enter and pop-exit; the zeros mean the incoming
                // fragment is not animated, and only the exit and pop-exit slots use resources.
                fragmentTransaction.setCustomAnimations(
                    0,
                    R.anim.verify_sys_slide_in_left,
                    0,
                    R.anim.verify_sys_slide_out_right
                )
            }
            // Replacing and adding to the back stack lets Back pop this fragment; a commit that
            // throws, such as after the state is saved, is printed and not rethrown.
            fragmentTransaction.replace(layoutId, newFragment).addToBackStack(null)
            fragmentTransaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Checks via reflection whether the window style is translucent or floating.
    private fun isTranslucentActivity(): Boolean {
        try {
            // Reads the hidden Window styleable array, resolves it against the current theme and
            // passes the TypedArray to the hidden static isTranslucentOrFloating, which is why
            // invoke gets a null receiver; any reflection failure gives false.
            val styleableClass = Class.forName("com.android.internal.R\$styleable")
            val windowField = styleableClass.getField("Window")
            val windowStyleable = windowField[null] as IntArray
            val methodParams = arrayOf<Any>(obtainStyledAttributes(windowStyleable))
            val method = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating",
                TypedArray::class.java
            )
            method.isAccessible = true
            val result = method.invoke(null, *methodParams) as Boolean
            method.isAccessible = false
            return result
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Fragments that are not added are only logged; a NavHostFragment passes the result to its
        // direct children only, one level deep.
        for (fragment in supportFragmentManager.fragments) {
            if (!fragment.isAdded) {
                AppLogger2.i(TAG, "not is Add")
            } else {
                if (fragment is NavHostFragment) {
                    val hostFragment = fragment
                    for (navFragment in hostFragment.childFragmentManager.fragments) {
                        navFragment.onActivityResult(requestCode, resultCode, data)
                    }
                } else {
                    fragment.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val uiMode = newConfig.uiMode
        // For example, toggling dark mode changes uiMode away from the value stored in onCreate,
        // so the field is updated and the activity closes.
        if (uiMode != lastUiMode) {
            lastUiMode = uiMode
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the orientation is already cleared or requested when the
        // base onCreate applies it.
        fixOrientationIfNeeded()
        super.onCreate(savedInstanceState)
        ActivityStackManager.getInstance().addActivity(this)
        setContentView(R.layout.verify_sys_activity_layout_webview)
        if (screenConfig == null) screenConfig = ResponsiveUIConfig.getDefault(this)
        if (intent.getBooleanExtra(KEY_PANEL, false)) {
            // The transparent window background leaves only the bottom sheet visible.
            window.setBackgroundDrawable(ContextCompatBase.getDrawable(this, R.drawable.transparent))
            val panelFragment = VerifySysPanelWebExtFragment()
            val bottomSheetFragment = COUIBottomSheetDialogFragment()
            bottomSheetFragment.isCancelable = false
            bottomSheetFragment.setDraggable(false)
            bottomSheetFragment.setMainPanelFragment(panelFragment)
            // The panel fragment receives all intent extras, which may be null.
            panelFragment.arguments = intent.extras
            // On recreation the FragmentManager restores the sheet itself, so showing it again
            // would add a second copy.
            if (savedInstanceState == null) bottomSheetFragment.show(supportFragmentManager, TAG)
        } else {
            setContentView(R.layout.verify_sys_activity_layout_webview)
            if (savedInstanceState == null) {
                // With no extras on the intent, no fragment is added and the container stays
                // empty.
                intent?.extras?.run {
                    showNewFragment(
                        this@VerifySysWebExtActivity,
                        VerifySysBasicWebExtFragment(),
                        R.id.fragment_container_view,
                        this,
                        false
                    )
                }
            }
        }
        lastUiMode = resources.configuration.uiMode
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Same condition as fixOrientationIfNeeded; on that path every request, from any caller,
        // is ignored.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            AppLogger2.i(TAG, "is not support setRequestedOrientation")
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    /**
     * Forces portrait on small screens; otherwise the orientation follows the user's preference.
     */
    fun setScreenPortraitBySmallWindow(activity: Activity) {
        AppLogger2.d(
            TAG,
            "getRealScreenSize,0=" + ScreenSizeUtil.getScreenSize(activity)[0] + ",1=" + ScreenSizeUtil.getScreenSize(
                activity
            )[1]
        )
        val screenSize: IntArray = ScreenSizeUtil.getScreenSize(activity)
        // Taking the shorter side makes the result independent of rotation, so 1080x2400 and
        // 2400x1080 both give 1080.
        val screenWidth: Int = Math.min(screenSize[0], screenSize[1])
        val currentIsSmallWindows: Boolean = COUIResponsiveUtils.isSmallScreen(activity, screenWidth)
        if (currentIsSmallWindows) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }
    }

    companion object {
        private const val TAG = "VerifySysBasicWebExtFragment"
        const val KEY_BRAND = "key_brand"
        const val KEY_OPEN_SDK = "key_open_sdk"
        /**
         * onCreate reads this Boolean extra; a missing extra means the full-page layout.
         */
        const val KEY_PANEL = "key_is_panel"
        const val KEY_WEB_URL = "key_web_url"
    }
}
