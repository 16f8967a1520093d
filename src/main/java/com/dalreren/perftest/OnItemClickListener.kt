/*
 * Callback that receives the position of a clicked item.
 */
package com.dalreren.perftest

interface OnItemClickListener {

    fun onItemClick(position: Int)
}
