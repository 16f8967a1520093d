package com.oplus.community.common.entity

import android.os.Parcel
import android.os.Parcelable

import com.dalreren.perftest.AccountManager

/**
 * The permission set is held as a 64-bit flag mask.
 */
class Permission(private val flags: Long) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Only the mask is written. The flags parameter here is the Parcel flags, not this.flags.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeLong(this.flags)
    }

    /**
     * Check if the user has a specific permission.
     */
    fun hasPermission(permission: Long): Boolean = (flags and permission) == permission

    /**
     * Check if the user has any of the specified permissions.
     */
    fun hasAnyPermission(vararg permissions: Long): Boolean {
        // With no arguments the combined mask is 0, so the result is false.
        val combinedPermissions = permissions.fold(0L) { acc, perm -> acc or perm }
        return (flags and combinedPermissions) != 0L
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Permission> = ParcelCreator()

        /**
         * Build the permission for a circle identity.
         */
        fun fromIdentityType(circleIdentity: Int): Permission {
            // Identities other than 1, 2 and 3 fall back to the default mask.
            val circlePerms = when (circleIdentity) {
                1 -> 16492675238407L
                2 -> 32985349652999L
                3 -> 30786325577728L
                else -> 8796093022208L
            }
            return withUserFlags(circlePerms)
        }

        /**
         * Combine the login user's flags with circle-specific permissions.
         */
        fun withUserFlags(circlePermission: Long): Permission {
            // With no logged-in user the user flags are 0, so only the circle permission bits
            // apply.
            var userFlags = AccountManager.getInstance().loginUser?.perms ?: 0L

            // Flag 0x100 also grants the 0x30000000000 permission bits
            if ((userFlags and 0x100L) == 256L) {
                // The bits are added only when bit 0x100 is set.
                userFlags = userFlags or 0x30000000000L
            }

            // The user and circle masks are combined with OR, so neither one can remove bits from
            // the other.
            return Permission(userFlags or circlePermission)
        }
    }

    class ParcelCreator : Parcelable.Creator<Permission> {
        override fun createFromParcel(parcel: android.os.Parcel): Permission {
            // This reads the single Long written by writeToParcel.
            return Permission(parcel.readLong())
        }

        override fun newArray(size: Int): Array<Permission?> {
            return arrayOfNulls(size)
        }
    }
}
