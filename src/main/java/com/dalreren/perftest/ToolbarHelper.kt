package com.dalreren.perftest

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/** Makes a screen's own toolbar its action bar, with the back (home-as-up) button shown. */
object ToolbarHelper {
    @JvmStatic
    fun setup(activity: AppCompatActivity, toolbar: Toolbar) {
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
