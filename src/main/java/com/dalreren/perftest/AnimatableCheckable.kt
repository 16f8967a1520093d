package com.dalreren.perftest

/** A check mark whose state can be set with or without its check animation. */
interface AnimatableCheckable {
    fun setChecked(checked: Boolean, animate: Boolean)
}
