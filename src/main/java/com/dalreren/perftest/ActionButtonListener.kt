package com.dalreren.perftest

/** The notice bar's button was tapped. */
interface ActionButtonListener {
    fun onActionClick(data: ActionButtonEntity)
}
