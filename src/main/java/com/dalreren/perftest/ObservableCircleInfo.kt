/*
 * Holds the editable fields of a circle as data-binding observables and turns them into a
 * CircleInfo once the required values are set. equals, hashCode and toString work on the five
 * observable holders themselves, in one fixed field order, rather than on values read out of them.
 */
package com.dalreren.perftest

import android.net.Uri
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class ObservableCircleInfo (
    val coverUri: ObservableField<Uri> = ObservableField<Uri>(),
    val name: ObservableField<String> = ObservableField(),
    val introduction: ObservableField<String> = ObservableField(),
    val reasons: ObservableField<String> = ObservableField(),
    val isPublic: ObservableBoolean = ObservableBoolean(false)
) {

    /**
     * Each field is read once into a local so the null checks and the constructor see the same
     * values. An unset coverUri, name, introduction or reasons gives null, while isPublic always
     * has a value because its holder starts at false.
     */
    fun toCircleInfo(): CircleInfo? {
        val coverUri = this.coverUri.get()
        val name = this.name.get()
        val introduction = this.introduction.get()
        val isPublic = this.isPublic.get()
        val reasons = this.reasons.get()
        if (coverUri == null || name == null || introduction == null || reasons == null){
            return null
        }
        return CircleInfo(coverUri, name, introduction, isPublic, reasons)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ObservableCircleInfo) return false

        if (this.coverUri != other.coverUri) return false
        if (this.name != other.name) return false
        if (this.introduction != other.introduction) return false
        if (this.reasons != other.reasons) return false
        if (this.isPublic != other.isPublic) return false

        return true
    }

    /**
     * Combines the five holders' hashes with multiplier 31 in the order equals compares them, so
     * objects that equals accepts produce the same hash.
     */
    override fun hashCode(): Int {
        var result = coverUri.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + introduction.hashCode()
        result = 31 * result + reasons.hashCode()
        result = 31 * result + this.isPublic.hashCode()
        return result
    }

    override fun toString(): String {
        return "ObservableCircleInfo(coverUri=$coverUri, name=$name, introduction=$introduction, reasons=$reasons, isPublic=${this.isPublic})"
    }

}
