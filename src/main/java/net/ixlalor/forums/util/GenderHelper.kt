package net.ixlalor.forums.util

import android.content.Context
import net.ixlalor.forums.R

/**
 * The user's gender as the API stores it ("male", "female") and as the profile shows it (the labels of
 * R.array.forum_genders, in the same order as [KEYS], as the profile editor offers them).
 */
object GenderHelper {

    private val KEYS = arrayOf("male", "female")

    /** The labels last read from the resources, so that a label shown can be turned back into its key. */
    private var labels: Array<String> = emptyArray()

    /** The label of the stored [gender] (its key or an earlier label), or "" when none is set or known. */
    fun getGenderLabel(context: Context?, gender: String?): String {
        if (context == null || gender.isNullOrEmpty()) return ""
        labels = context.resources.getStringArray(R.array.forum_genders)
        val index = KEYS.indexOfFirst { it.equals(gender, ignoreCase = true) }
            .takeIf { it >= 0 } ?: labels.indexOf(gender)
        return if (index in labels.indices) labels[index] else ""
    }

    /** The stored key of a [label] that [getGenderLabel] gave, or the label itself when it is no known label. */
    fun getGenderKey(label: String?): String? {
        val index = labels.indexOf(label)
        return if (index in KEYS.indices) KEYS[index] else label
    }
}
