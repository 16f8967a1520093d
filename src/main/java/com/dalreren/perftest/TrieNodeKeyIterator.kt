package com.dalreren.perftest

class TrieNodeKeyIterator<K, V> : TrieNodeBaseIterator<K, V, K?>() {
    override fun next(): K {
        // Each key occupies two slots, the key and then its value, so the index advances by two
        // and the key is read from two slots back.
        ee2.a(e())
        // advance past the current pair and return its first slot
        k(d() + 2)
        return c()[d() - 2] as K
    }
}
