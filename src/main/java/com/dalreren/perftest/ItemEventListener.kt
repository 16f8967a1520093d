/*
 * Callbacks for a list row being bound or clicked, by position.
 */
package com.dalreren.perftest

interface ItemEventListener {
    fun onBindItem(position: Int)
    fun onItemClick(position: Int)
}
