/*
 * Reorders resolved addresses by handing the IPv6 ones and the rest to CollectionUtils.mergeLists,
 * with the IPv6 list first.
 */
package com.dalreren.perftest

import java.net.Inet6Address
import java.net.InetAddress

fun prioritizeIpv6(addresses: List<InetAddress>): List<InetAddress> {
    // Zero or one address needs no reordering, so the same list instance comes back.
    if (addresses.size < 2) {
        return addresses
    }

    val ipv6 = ArrayList<InetAddress>()
    val others = ArrayList<InetAddress>()
    for (address in addresses) {
        if (address is Inet6Address) {
            ipv6.add(address)
        } else {
            others.add(address)
        }
    }

    // 仅当 IPv6 与其他地址都存在时才重新合并
    if (ipv6.isEmpty() || others.isEmpty()) {
        return addresses
    }

    return CollectionUtils.mergeLists(ipv6, others)
}
