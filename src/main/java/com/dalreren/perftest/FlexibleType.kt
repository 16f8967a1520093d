/*
 * Defines a type built from a lower and an upper bound, where each type query shown is forwarded
 * to the object that the subclass returns from getDelegate. Subclasses must supply getDelegate and
 * renderWith, and toString passes the whole object to m.k_2.C.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.renderer.m
import kotlin.reflect.jvm.internal.impl.renderer.v

/**
 * 由 lowerBound 和 upperBound 两个 [RenderableKotlinType] 组成的抽象类型, 类型查询均委托给 [getDelegate].
 */
abstract internal class FlexibleType
    (val lowerBound: RenderableKotlinType, val upperBound: RenderableKotlinType) :
    KotlinTypeRef(null), Flexible {

    // Arguments, annotations, constructor, nullability and member scope are all taken from this
    // object, so lowerBound and upperBound are not read directly by these overrides.
    abstract fun getDelegate(): RenderableKotlinType

    override fun getArguments(): List<TypeProjection?> {
        return getDelegate().getArguments()
    }

    override fun getAnnotations(): Annotations {
        return getDelegate().getAnnotations()
    }

    override fun getConstructor(): TypeConstructor {
        return getDelegate().getConstructor()
    }

    override fun isMarkedNullable(): Boolean {
        return getDelegate().isMarkedNullable()
    }

    override fun getMemberScope(): MemberScopes {
        return getDelegate().getMemberScope()
    }

    override fun toString(): String {
        return m.k_2.C(this)
    }

    /**
     * 根据给定的渲染器和格式化选项, 生成一个字符串表示.
     *
     * @param renderer 渲染器对象, 负责将类型的内容转换为字符串
     * @param options 格式化选项对象, 可以控制输出字符串的格式和样式
     * @return 类型的字符串表示
     */
    abstract fun renderWith(renderer: m, options: v): String

}
