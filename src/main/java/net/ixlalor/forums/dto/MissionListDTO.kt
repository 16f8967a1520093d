/*
 * Wraps a list of MissionDTO entries in one serializable object.
 */
package net.ixlalor.forums.dto

import java.io.Serializable

data class MissionListDTO(
        var task : List<MissionDTO>
) :Serializable
