/*
 * A closed set of four stateless Status outcomes, which lets a when over them be exhaustive.
 */
package com.dalreren.perftest

internal sealed class Outcome : Status() {
    object Pending : Outcome()
    object Approved : Outcome()
    object Rejected : Outcome()
    object Expired : Outcome()
}
