@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dalreren.perftest

import kotlin.coroutines.jvm.internal.BaseContinuationImpl

// 从 Continuation 提取执行位置（StackTraceElement）

/**
 * 读取当前类上的 @DebugMetadata 注解，没有时返回 null。
 */
private fun BaseContinuationImpl.getDebugMetadata(): DebugMetadata? =
    javaClass.getAnnotation(DebugMetadata::class.java)

/**
 * 通过反射读取当前类自身声明的 "label" 字段。
 *
 * @return label - 1 得到的挂起状态索引，读取异常时返回 -1
 */
private fun BaseContinuationImpl.getCoroutineLabel(): Int {
    // On any reflection failure this returns -1, which the caller treats as an unknown line.
    return try {
        val field = javaClass.getDeclaredField("label")
        field.isAccessible = true
        ((field.get(this) as? Int) ?: 0) - 1
    } catch (_: Exception) {
        -1
    }
}

/**
 * 从 Continuation 提取当前执行位置，返回虚拟 StackTraceElement。
 *
 * @return StackTraceElement，包含类名（有模块名时为 "模块名/类名"）、方法名、文件名和行号；
 *         没有 DebugMetadata 或其版本低于 1 时返回 null
 */
fun BaseContinuationImpl.getCoroutineStackTraceElement(): StackTraceElement? {
    // Without the annotation there is nothing to locate, so the result is null.
    val metadata = getDebugMetadata() ?: return null

    // 版本低于 1 时不处理
    if (metadata.version < 1) return null

    // The stored label minus one indexes lineNumbers; label 3 reads lineNumbers[2], and a null
    // label gives -1.
    val label = getCoroutineLabel()
    // 索引小于 0 时无法定位行号
    val lineNumber = if (label < 0) -1 else metadata.lineNumbers[label]

    // 有模块名时拼成 "模块名/类名"，否则只用类名
    val moduleName = ModuleNameResolver.resolve(this)
    // Module "app" and class "a.B" give "app/a.B".
    val className = if (moduleName != null) "$moduleName/${metadata.className}"
    else metadata.className

    return StackTraceElement(
        className,            // 类名
        metadata.methodName,  // 方法名
        metadata.fileName,    // 源文件名
        lineNumber            // 当前挂起状态对应的行号，-1 表示无法确定
    )
}
