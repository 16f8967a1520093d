package com.dalreren.perftest

/**
 * Declares no members.
 */
object SharedHolder2 {
}
