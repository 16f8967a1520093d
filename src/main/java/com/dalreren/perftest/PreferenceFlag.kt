package com.dalreren.perftest

import com.oplus.community.datastore.DataStore

/**
 * A named on/off flag. This one lives only as long as the process; [PersistentPreferenceFlag] keeps
 * its value in the DataStore.
 */
open class PreferenceFlag(val name: String) {
    @Volatile
    private var value = false

    open fun isSet(): Boolean = value

    open fun set(value: Boolean) {
        this.value = value
    }
}

/** A flag kept in the DataStore under its name, so that it outlives the process. */
class PersistentPreferenceFlag(name: String) : PreferenceFlag(name) {
    override fun isSet(): Boolean = DataStore.getPreference(name, false)

    override fun set(value: Boolean) {
        DataStore.setValue(name, value)
    }
}
