/*
 * A selectable site entry whose type is 1 or 2 when built through the factories. select is mutable
 * and, as a data class property, takes part in equals and hashCode.
 */
package com.dalreren.perftest

data class SiteInfo(val name: String?, val type: Int, var select: Boolean) {

    companion object {
        fun createTypeOne(name: String?, select: Boolean): SiteInfo =
            SiteInfo(name, 1, select)

        fun createTypeTwo(name: String?, select: Boolean): SiteInfo =
            SiteInfo(name, 2, select)
    }

    fun isTypeOne(): Boolean {
        return type == 1
    }

    fun isTypeTwo(): Boolean {
        return type == 2
    }

}
