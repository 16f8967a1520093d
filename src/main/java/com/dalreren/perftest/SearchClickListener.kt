/*
 * Single-method callback that receives a ClickEvent from whoever triggers it.
 */
package com.dalreren.perftest

interface SearchClickListener {
    fun onClick(searchable: ClickEvent)
}
