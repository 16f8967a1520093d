/*
 * Wraps a list of Long values in a data class, so equals, hashCode and copy all come from that one
 * list.
 */
package net.ixlalor.forums.dto

data class CheckRecordData(
         val recordList: List<Long>
)
