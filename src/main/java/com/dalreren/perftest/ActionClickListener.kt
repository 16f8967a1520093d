/*
 * Callback contract that receives the ActionData of a clicked action.
 */
package com.dalreren.perftest

internal interface ActionClickListener {

    fun onActionClick(data: ActionData)
}
