package com.dalreren.perftest

/**
 * The notice row of an article whose hidden part the reader has not unlocked yet ("comment to
 * view the hidden content"). It carries no data of its own.
 */
class BadgeItem : BaseDraftItem() {

    override fun isFixed(): Boolean = true
}
