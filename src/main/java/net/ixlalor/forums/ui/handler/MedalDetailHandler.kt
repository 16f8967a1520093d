/*
 * Declares one callback with no arguments, used for a detail action.
 */
package net.ixlalor.forums.ui.handler

interface MedalDetailHandler {
    fun onDetailAction()
}
