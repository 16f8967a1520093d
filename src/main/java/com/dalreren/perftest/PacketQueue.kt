/*
 * Declares a queue of typed packets with a suspending enqueue, a non-suspending try-enqueue that
 * reports a Boolean, and a suspending release; Packet.of wraps a bare payload in a private
 * data-class packet.
 */
package com.dalreren.perftest

/**
 * Supports queuing packets.
 */
interface PacketQueue<T> {

    suspend fun queuePacket(packet: Packet<T>)

    fun tryQueuePacket(packet: Packet<T>): Boolean

    suspend fun release()

    private data class DefaultPacket<T>(
        private val payload: T,
    ) : Packet<T> {
        override fun getPayload(): T {
            return payload
        }
    }

    interface Packet<T> {
        fun getPayload(): T

        companion object {
            @JvmStatic
            fun <T> of(payload: T): Packet<T> {
                return DefaultPacket(payload)
            }
        }
    }
}
