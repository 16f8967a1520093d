/*
 * Callback reporting whether a user name change succeeded.
 */
package net.ixlalor.forums.ui

interface IModifyUserNameCallback {
    fun onModifyUserName(success: Boolean)
}
