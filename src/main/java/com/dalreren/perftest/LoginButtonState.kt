package com.dalreren.perftest

/**
 * The store home's sign-in card: its icon, title and button, and what the button does.
 */
class LoginButtonState {
    var iconUrl: String? = null
    var titleText: String? = null
    var titleTextStyle: String? = null
    var buttonText: String? = null
    var buttonTextStyle: String? = null
    var buttonBackgroundColor: Int? = null
    var loginAction: (() -> Unit)? = null

    /** Runs [action], then starts the host's sign-in. */
    fun setOnSignInClick(action: () -> Unit) {
        loginAction = {
            action()
            LoginSession.logIn()
        }
    }

    fun getButtonName(): String? = buttonText
}
