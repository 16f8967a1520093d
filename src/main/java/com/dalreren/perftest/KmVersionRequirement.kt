/*
 * Mutable holder for one version requirement; kind, level and version are lateinit and must be set
 * before toString or any read of them, which would otherwise throw.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.km.KmVersionRequirementLevel
import kotlin.reflect.jvm.internal.impl.km.KmVersionRequirementVersionKind

public class KmVersionRequirement {

    public lateinit var kind: KmVersionRequirementVersionKind

    public lateinit var level: KmVersionRequirementLevel

    public lateinit var version: KmVersion

    /**
     * Null when no error code was given.
     */
    public var errorCode: Int? = null

    public var message: String? = null

    public constructor()

    override fun toString(): String =
        "KmVersionRequirement(kind=$kind, level=$level, version=$version, errorCode=$errorCode, message=$message)"
}
