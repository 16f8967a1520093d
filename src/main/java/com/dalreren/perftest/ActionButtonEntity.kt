package com.dalreren.perftest

/** The store home's notice bar: a line of text with a button that carries out the module's action. */
data class ActionButtonEntity(
    var title: String = "",
    var btnText: String = "",
    var action: ActionButtonListener? = null
)
