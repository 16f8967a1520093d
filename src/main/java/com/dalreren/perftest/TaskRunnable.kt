/*
 * Runnable whose run shows the site selection sheet through AgreementDialogs.
 */
package com.dalreren.perftest

class TaskRunnable: Runnable {
    override fun run() {
        AgreementDialogs.showSiteSelectionSheet()
    }
}
