package com.dalreren.perftest

/** Something that can be turned on and off, such as the grid's take-picture tile. */
interface Switchable {
    fun turnOn()

    fun turnOff()
}
