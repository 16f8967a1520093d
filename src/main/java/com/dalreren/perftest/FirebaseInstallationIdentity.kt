/*
 * Value holder pairing a nullable installation id with a nullable auth token; equality and hashing
 * compare the two fields.
 */
package com.dalreren.perftest

class FirebaseInstallationIdentity(fid: String?, authToken: String?) {

    val fid: String?

    val authToken: String?

    init {
        this.fid = fid
        this.authToken = authToken
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FirebaseInstallationIdentity) return false
        if (fid != other.fid) return false
        if (authToken != other.authToken) return false
        return true
    }

    override fun hashCode(): Int {
        var result = fid?.hashCode() ?: 0
        // Uses the 31 multiplier and treats null as 0, consistent with equals, so equal instances
        // hash the same.
        result = 31 * result + (authToken?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
    }
}
