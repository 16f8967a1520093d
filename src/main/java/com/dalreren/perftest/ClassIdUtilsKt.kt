/*
 * Builds a JVM-style class name: package a.b with class C.D gives a.b.C$D.
 */
package com.dalreren.perftest

fun ClassIdentifier.asQualifiedName(): String = buildQualifiedName()

private fun ClassIdentifier.buildQualifiedName(): String {
    val className = relativeClassName.asString().replace('.', '$')

    // In the root package only the class part is returned, for example C$D.
    if (packageFqName.isRoot) return className

    return packageFqName.toString() + "." + className
}
