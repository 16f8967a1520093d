/*
 * Describes a JVM member by name and descriptor. toString is final and always returns describe(),
 * so a method prints as name followed by descriptor, such as foo(I)V, and a field as
 * name:descriptor, such as count:I.
 */
package com.dalreren.perftest

internal sealed class MemberSignature {
    data class MethodSignature(
        val name: String,
        // Method descriptor.
        val desc: String,
    ) : MemberSignature() {
        override fun describe() = "$name$desc"
    }

    /**
     * @property name Field name
     * @property desc Field descriptor.
     */
    class FieldSignature(val name: String, val desc: String) : MemberSignature() {
        override fun describe() = "$name:$desc"

        /**
         * Equality and the hash both use only the name and the descriptor, matching what a data
         * class would generate for them.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FieldSignature) return false

            if (name != other.name) return false
            if (desc != other.desc) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + desc.hashCode()
            return result
        }
    }

    abstract fun describe(): String
    final override fun toString() = describe()
}
