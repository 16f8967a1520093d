/*
 * Forwards turnOn and turnOff to a replaceable Switchable. With no delegate set, both calls do
 * nothing.
 */
package com.dalreren.perftest

class SwitchDelegate : Switchable {
    private var delegate: Switchable? = null
    fun setDelegate(delegate: Switchable?) {
        this.delegate = delegate
    }

    override fun turnOff() {
        delegate?.turnOff()
    }

    override fun turnOn() {
        delegate?.turnOn()
    }
}
