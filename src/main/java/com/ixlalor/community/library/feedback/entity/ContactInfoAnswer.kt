/*
 * Holds a contact email and phone number plus a call window with its time zone. The strings
 * default to empty and the times default to zero.
 */
package com.ixlalor.community.library.feedback.entity

import androidx.annotation.Keep

@Keep
data class ContactInfoAnswer(
    var email: String? = "", var tel: String? = "", var answerCallTimeZone: String? = "",
    var answerCallTimeStart: Long? = 0L, var answerCallTimeEnd: Long? = 0L
)
