/*
 * Declaration container that narrows getMembers and also exposes the backing Java class.
 */
package com.dalreren.perftest

interface ReflectKClass : DeclarationContainer {
    override fun getMembers(): Collection<*>
    
    val jClass: Class<*>
}
