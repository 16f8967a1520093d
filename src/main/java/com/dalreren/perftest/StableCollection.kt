/*
 * Collection subtype, covariant in its element, adding no members.
 */
package com.dalreren.perftest

interface StableCollection<out E> : Collection<E>
