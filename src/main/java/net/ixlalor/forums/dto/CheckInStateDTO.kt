/*
 * Holds ret, errMsg and a nested CheckInData with a timeZone and a checkIn flag; the nested class
 * is separate from the top-level CheckInData.
 */
package net.ixlalor.forums.dto

data class CheckInStateDTO(val ret:Int, val errMsg:String, val data:CheckInData) {
    data class CheckInData(val timeZone:String, val checkIn:Boolean)
}
