/*
 * A sealed set of checks on a Kotlin function descriptor, each pairing a receiver test with the
 * message returned by getDescription. MemberFunctionCheck passes only when the function has a
 * dispatch receiver, and MemberOrExtensionCheck also accepts a function with an extension
 * receiver. invoke forwards to SignatureCheck's own invoke.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

// 函数签名检查类
sealed class FunctionSignatureCheck(private val description: String) :
    SignatureCheck {

    // 成员函数检查
    object MemberFunctionCheck : FunctionSignatureCheck("must be a member function") {
        override fun check(functionDescriptor: FunctionDescriptor): Boolean =
            functionDescriptor.dispatchReceiverParameter != null
    }

    // 成员或扩展函数检查
    object MemberOrExtensionCheck : FunctionSignatureCheck("must be a member or an extension function") {
        override fun check(functionDescriptor: FunctionDescriptor): Boolean =
            functionDescriptor.dispatchReceiverParameter != null ||
                    functionDescriptor.extensionReceiverParameter != null
    }

    // 获取错误描述
    override fun getDescription(): String = description

    override fun invoke(functionDescriptor: FunctionDescriptor): String = super.invoke(functionDescriptor)
}
