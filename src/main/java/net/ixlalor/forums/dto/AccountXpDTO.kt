/*
 * One xp entry with its id, amount, action text and creation timestamp.
 */
package net.ixlalor.forums.dto

data class AccountXpDTO(
    val xpId: Int,
    val userAmount: Int,
    val userAction: String,
    val createTime: Long
)
