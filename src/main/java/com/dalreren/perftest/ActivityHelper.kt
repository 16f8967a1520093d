package com.dalreren.perftest

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The screens' shared set-up: the toolbar as the action bar (with the up arrow), and the screen's
 * fragment put in its container.
 */
object ActivityHelper {
    @JvmStatic
    fun setSupportToolbar(activity: AppCompatActivity, @IdRes toolbarId: Int) {
        activity.setSupportActionBar(activity.findViewById<Toolbar>(toolbarId))
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    @JvmStatic
    fun addFragment(activity: FragmentActivity, @IdRes containerId: Int, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().add(containerId, fragment).commit()
    }

    @JvmStatic
    fun addFragmentOfClass(activity: FragmentActivity, @IdRes containerId: Int, fragmentClass: Class<out Fragment>, args: Bundle?) {
        activity.supportFragmentManager.beginTransaction().add(containerId, fragmentClass, args).commit()
    }

    @JvmStatic
    fun replaceFragment(activity: FragmentActivity, @IdRes containerId: Int, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    @JvmStatic
    fun replace(activity: FragmentActivity, @IdRes containerId: Int, fragment: Fragment) =
        replaceFragment(activity, containerId, fragment)
}
