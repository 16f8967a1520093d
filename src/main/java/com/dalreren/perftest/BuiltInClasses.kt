/*
 * Shares reflected KType values for Any, nullable Any, Cloneable and Serializable in one object.
 */
package com.dalreren.perftest

import java.io.Serializable
import kotlin.reflect.typeOf

object BuiltInClasses {
  val objectClass = typeOf<Any>()
  val objectKotlinClass = typeOf<Any?>()
  val cloneableClass = typeOf<Cloneable>()
  val serializableClass = typeOf<Serializable>()
}
