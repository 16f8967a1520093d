/*
 * A place in an address hierarchy, with parent, country and path fields. Empty is the shared blank
 * value used to mark an address as ignored.
 */
package com.ixlalor.community.library.feedback.entity

data class Address(
    val addressId: String?,
    val addressCode: String?,
    val addressType: String?,
    val addressName: String?,
    val parentId: String?,
    val parentName: String?,
    val countryCode: String?,
    val countryId: String?,
    val addressIdPath: String?,
    val namePath: String?
) {
    companion object {
        val Empty = Address("", "", "", "", "", "", "", "", "", "")
    }
}
