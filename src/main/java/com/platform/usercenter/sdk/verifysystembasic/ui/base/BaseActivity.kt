/*
 * Styles every activity that extends it. On creation it colors the status and navigation bars
 * according to what the system reports it supports, then passes the window to a shared styler and
 * registers the activity with a global stack manager.
 */
package com.platform.usercenter.sdk.verifysystembasic.ui.base

import android.graphics.Color
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.dalreren.perftest.ActivityStackManager
import com.dalreren.perftest.SystemBarStyler
import com.dalreren.perftest.SystemUiSupport
import com.platform.usercenter.sdk.verifysystembasic.R

open class BaseActivity : AppCompatActivity() {
    private fun applyWindowStyle() {
        val window: Window = window
        if (SystemUiSupport.isTransparentStatusBarSupported()) {
            window.statusBarColor = Color.TRANSPARENT
        }
        // When both checks pass, this later block wins, so the status bar gets the white resource
        // color rather than staying transparent.
        if (SystemUiSupport.isSystemBarColorSupported()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.navigationBarColor = resources.getColor(R.color.verify_sys_navigation_bar_color)
            window.statusBarColor = resources.getColor(R.color.verify_sys_white)
        }
        SystemBarStyler.applyStyle(window, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowStyle()
        ActivityStackManager.getInstance().addActivity(this)
    }
}
