/*
 * Mutable pair of a line height and colour, both defaulting to zero.
 */
package com.ixlalor.community.library.feedback.entity.elements

data class LineConfig constructor(var height: Int = 0, var color: Int = 0)
