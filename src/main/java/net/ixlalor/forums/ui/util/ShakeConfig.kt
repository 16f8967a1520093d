/*
 * Declares an empty class whose only member is an empty companion object.
 */
package net.ixlalor.forums.ui.util

class ShakeConfig {

    companion object
}
