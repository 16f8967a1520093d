package com.dalreren.perftest

import android.widget.TextView

/**
 * The about page's click handler (the about_fragment binding's handler variable): the agreement
 * links, the open-source licences, the policy withdrawal and the account deactivation.
 */
interface PolicyCallbacks {
    fun showUserAgreement()
    fun showTAndC()
    fun showOpenSource()
    fun showAppPermission()
    fun reversePolicy()
    fun deleteAccount(textView: TextView)
    fun showExperienceProgram()
}
