package com.dalreren.perftest

import androidx.databinding.ObservableBoolean

/** A state holder whose "original" check box the picker's bindings (album_filter, gallery items) bind to. */
interface CheckableItem {
    fun getOriginalChecked(): ObservableBoolean
}
