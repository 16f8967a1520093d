/*
 * Ties a ClassDescriptor to the ItemType that Typed requires. Implementers supply both.
 */
package com.dalreren.perftest

interface ClassTypeDescriptor : Typed {

    val classDescriptor: ClassDescriptor

    override val type: ItemType
}
