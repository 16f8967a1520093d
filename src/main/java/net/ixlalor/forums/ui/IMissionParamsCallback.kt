/*
 * Callback that receives a MissionParams value when one is delivered.
 */
package net.ixlalor.forums.ui

import net.ixlalor.forums.entity.MissionParams

interface IMissionParamsCallback {
    fun onMissionParams(params: MissionParams)
}
