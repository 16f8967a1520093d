/*
 * Mutable holder for an optional AuthorizedBean, which toString embeds.
 */
package com.platform.usercenter.account.third.data

class ThirdPartyBean(var authorizedBean: AuthorizedBean?) {
    override fun toString(): String {
        return "ThirdBean{" +
                "authorizedBean=" + authorizedBean +
                '\''.toString() +
                '}'.toString()
    }
}
