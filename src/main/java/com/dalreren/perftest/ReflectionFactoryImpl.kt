/*
 * Answers the runtime's reflection requests for classes, packages, types, callable references and
 * lambda text. Classes, packages and types whose classifier is a JClassContainer are fetched
 * through ReflectionCaches, while other generic types are built by TypeFactory. Each property and
 * function reference becomes a new object created from its owner, name and signature. Every one
 * except property2 also gets the bound receiver, and the owner is first normalized by
 * getOwnerKotlinOwner. Lambdas are rendered by ReflectionRenderer when a reflected form exists,
 * and by the superclass otherwise.
 */
package com.dalreren.perftest

import java.util.Collections
import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2
import kotlin.reflect.jvm.a
import kotlin.reflect.jvm.internal.c2
import kotlin.reflect.jvm.internal.l0
import kotlin.reflect.jvm.internal.o0
import kotlin.reflect.jvm.internal.q
import kotlin.reflect.jvm.internal.r0
import kotlin.reflect.jvm.internal.s
import kotlin.reflect.jvm.internal.u
import kotlin.reflect.jvm.internal.v0

open class ReflectionFactoryImpl : ReflectionFactory() {
    override fun createKotlinClass(javaClass: Class<*>): KClassInfo<*> =
        ReflectionCaches.getOrCreateKotlinClass(javaClass)
    override fun getOrCreateKotlinClass(javaClass: Class<*>, internalName: String): KDeclarationContainerBase =
        ReflectionCaches.getOrCreateKotlinPackage(javaClass)
    override fun typeOf(type: KType): KType =
        TypeConversions.convert(type)

    // classes backed by a Java class go through the type cache
    override fun genericType(classifier: KClassifierInfo, types: List<KTypeProjectionInfo>, isMarkedNullable: Boolean): KType =
        if (classifier is JClassContainer) {
            ReflectionCaches.getOrCreateKotlinType(classifier.jClass, types, isMarkedNullable)
        } else {
            // Any other classifier bypasses ReflectionCaches and gets a type built by TypeFactory
            // on each call.
            TypeFactory.createType(classifier, types, isMarkedNullable, Collections.emptyList())
        }

    override fun property0(componentInfo: PropertyReference0): KPropertyInfo0 {
        return l0(componentInfo.getOwnerKotlinOwner(), componentInfo.name, componentInfo.signature, componentInfo.getBoundReceiver())
    }

    override fun property1(componentInfo: PropertyReference1): KPropertyInfo1 {
        return o0(componentInfo.getOwnerKotlinOwner(), componentInfo.name, componentInfo.signature, componentInfo.getBoundReceiver())
    }

    override fun property2(componentInfo: PropertyReference2): KPropertyInfo2 {
        return r0(componentInfo.getOwnerKotlinOwner(), componentInfo.name, componentInfo.signature)
    }

    override fun mutableProperty0(componentInfo: MutablePropertyReference0): KMutablePropertyInfo0 {
        return s(componentInfo.getOwnerKotlinOwner(), componentInfo.name, componentInfo.signature, componentInfo.getBoundReceiver())
    }

    override fun mutableProperty1(componentInfo: MutablePropertyReference1): KMutablePropertyInfo1 {
        return u(componentInfo.getOwnerKotlinOwner(), componentInfo.name, componentInfo.signature, componentInfo.getBoundReceiver())
    }

    override fun function(componentInfo: FunctionReference): KFunctionInfo {
        return q(
            componentInfo.getOwnerKotlinOwner(),
            componentInfo.name,
            componentInfo.signature,
            componentInfo.getBoundReceiver()
        )
    }

    /**
     * Any owner that is not a c2, null included, is swapped for v0.d, so every constructor call
     * above receives a c2 owner.
     */
    private fun CallableReference.getOwnerKotlinOwner(): c2 =
        when (val owner = owner) {
            is c2 -> owner
            else -> v0.d
        }

    override fun lambdaGeneric(function: ArityFunction): String {
        val reflected = function.a()
        if (reflected != null) {
            return ReflectionRenderer.renderFunction(reflected)
        }
        return super.lambdaGeneric(function)
    }

    /**
     * renderLambda delegates to lambdaGeneric, so a Lambda is rendered by the same two-step choice
     * as any ArityFunction.
     */
    override fun renderLambda(lambda: Lambda<*>): String =
        lambdaGeneric(lambda)
}
