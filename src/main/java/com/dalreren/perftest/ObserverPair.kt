package com.dalreren.perftest

/**
 * 观察者信息对
 */
class ObserverPair(
    val readObserver: ((Any) -> Unit)? = null,
    val writeObserver: ((Any) -> Unit)? = null,
) {
}
