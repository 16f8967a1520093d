package com.dalreren.perftest

/** A tap on the start popup's image or button. */
interface DialogActionListener {
    fun onClick(data: DialogData)
}
