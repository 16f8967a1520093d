/*
 * Restates xrb's save and restore, where restore may return null.
 */
package com.dalreren.perftest

public interface StateSaver<Original, Saveable> : xrb<Original, Saveable> {
    override fun bsb.save(value: Original): Saveable

    override fun restore(value: Saveable): Original?
}
