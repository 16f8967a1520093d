/*
 * Declares one callback that is given the Medal picked from a list.
 */
package net.ixlalor.forums.ui.handler

import net.ixlalor.forums.dto.Medal

interface MedalListHandler {
    fun onMedalClick(medal: Medal)
}
