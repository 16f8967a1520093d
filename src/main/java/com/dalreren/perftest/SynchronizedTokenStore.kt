/*
 * Wraps another TokenStore so each of its four operations runs under one private lock, letting
 * threads share it; a contains followed by a remove from a caller is still two separate locked
 * steps.
 */
package com.dalreren.perftest

internal class SynchronizedTokenStore(
    private val delegate: TokenStore,
) : TokenStore {
    private val lock = Any()

    override fun contains(id: TokenId): Boolean =
        synchronized(lock) {
            delegate.contains(id)
        }

    override fun remove(id: TokenId): Token =
        synchronized(lock) {
            delegate.remove(id)
        }

    override fun tokenFor(id: TokenId): Token =
        synchronized(lock) {
            delegate.tokenFor(id)
        }

    override fun remove(workSpecId: String): List<Token> =
        synchronized(lock) {
            delegate.remove(workSpecId)
        }
}
