/*
 * Serializable holder for a sort option's type and display title, both nullable and mutable.
 */
package com.dalreren.perftest

import kotlinx.serialization.Serializable

@Serializable
data class SortType(
    var type: String? = null,
    var title: String? = null,
) {

}
