package com.dalreren.perftest

import kotlin.reflect.KParameter
import kotlin.reflect.KVisibility

/**
 * Covariant in R, so a member returning a subtype fits where a supertype result is expected.
 */
public interface CallableMember<out R> : Annotated {

    /**
     * Calls the member with the specified arguments and returns the result of the call.
     */
    public fun call(vararg args: Any?): R

    /**
     * Calls the member with parameters passed by the specified [args] map and returns the result of the call.
     */
    public fun callBy(args: Map<KParameter, Any?>): R

    /**
     * Redeclared from Annotated without a body, so implementations must still provide it.
     */
    override val annotations: List<Annotation>

    /**
     * Returns the name of this callable object.
     */
    public val name: String

    /**
     * Returns the list of [KParameter] instances defining the parameters that need
     * to be passed to the call of the callable object.
     */
    public val parameters: List<KParameter>

    /**
     * Returns the return type of this callable object.
     */
    public val returnType: ReflectedType

    /**
     * Returns the type parameters of this callable object.
     */
    public val typeParameters: List<TypeParameter>

    /**
     * Returns the visibility of this callable object.
     */
    public val visibility: KVisibility?

    /**
     * Returns `true` if this callable object is `final`.
     */
    public val isFinal: Boolean

    /**
     * Returns `true` if this callable object is `open`.
     */
    public val isOpen: Boolean

    /**
     * Returns `true` if this callable object is `abstract`.
     */
    public val isAbstract: Boolean

    /**
     * Returns `true` if this construct is a suspending function or property getter.
     */
    public val isSuspend: Boolean
}
