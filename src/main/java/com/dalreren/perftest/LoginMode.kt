package com.dalreren.perftest

import androidx.fragment.app.FragmentActivity

/**
 * How a sign-in is asked for: on the bus (event_go_to_login) when no screen is in front that can
 * show the login, else by opening it at once ([LoginHelper.startLogin]).
 */
object LoginMode {
    fun isEventDriven(): Boolean = AccountManager2.getInstance().currentActivity !is FragmentActivity
}
