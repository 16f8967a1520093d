/*
 * Keeps Long, Int and String values by key in a private Bundle. The typed accessor is chosen from
 * the runtime type of the value or sample passed in.
 */
package com.dalreren.perftest

import android.os.Bundle

class BundleStore {
    private  val bundle = Bundle()

    fun <T> getValue(key: String, sample: T):T? {
        // The sample only selects the getter; missing Long or Int keys return 0, while strings
        // return null.
        return when(sample) {
            is Long -> {
                bundle.getLong(key)
            }

            is Int -> {
               bundle.getInt(key)
            }

            else -> {
                // Any sample that is not a Long or Int, including null, reads the entry as a
                // String. The cast to T? is unchecked because of generic erasure.
                bundle.getString(key)
            }
        } as T?
    }

    /**
     * A null value clears the key. A value of any other type leaves the previous entry unchanged.
     */
    fun <T> putValue(key: String, value: T?) {
        if (value == null) {
            bundle.remove(key)
        } else if (value is Long) {
            bundle.putLong(key, value)
        } else if (value is Int) {
            bundle.putInt(key, value)
        } else if (value is String) {
            bundle.putString(key, value)
        }
    }

    fun removeValue(key: String) {
        bundle.remove(key)
    }

}
