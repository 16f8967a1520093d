package com.heytap.store.platform.tools

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentUtils {

    @JvmStatic
    fun replace(fm: FragmentManager, fragment: Fragment, @IdRes containerId: Int) {
        fm.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }
}
