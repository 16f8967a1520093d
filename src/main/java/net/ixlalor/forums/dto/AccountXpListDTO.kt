/*
 * Wraps AccountXpDTO entries in one object under a list field.
 */
package net.ixlalor.forums.dto

data class AccountXpListDTO(
    val list: List<AccountXpDTO>
)
