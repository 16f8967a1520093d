package com.dalreren.perftest

/**
 * What a row of the login-or-register list calls when its button is tapped
 * ([ButtonTitleBinding] reads it from the row's [ItemModel2]).
 */
interface AccountActionHandler {
    fun handleLogOrRegister()
}
