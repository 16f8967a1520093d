/*
 * Marker interface with no members; CircleJoinClient implements it.
 */
package com.dalreren.perftest

interface UpgradeApi {
}
