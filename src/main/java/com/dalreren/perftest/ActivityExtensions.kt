package com.dalreren.perftest

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/*
 * The screens' set-up calls in the form the activities write them (setupToolbar(R.id.toolbar),
 * addFragment(R.id.container, ...)): each is ActivityHelper's.
 */

/** The toolbar [toolbarId] as the action bar, with the up arrow. */
fun AppCompatActivity.setupToolbar(@IdRes toolbarId: Int) = ActivityHelper.setSupportToolbar(this, toolbarId)

/** Puts [fragment] in [container]. */
fun FragmentActivity.addFragment(@IdRes container: Int, fragment: Fragment) =
    ActivityHelper.addFragment(this, container, fragment)

/** Puts a new [fragmentClass] with [args] in [container]. */
fun FragmentActivity.addFragment(@IdRes container: Int, fragmentClass: Class<out Fragment>, args: Bundle?) =
    ActivityHelper.addFragmentOfClass(this, container, fragmentClass, args)

/** Puts [fragment] in [container] in place of the one there. */
fun FragmentActivity.replaceFragment(@IdRes container: Int, fragment: Fragment) =
    ActivityHelper.replaceFragment(this, container, fragment)
