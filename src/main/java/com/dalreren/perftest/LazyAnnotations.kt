package com.dalreren.perftest

import com.dalreren.perftest.AnnotationDescriptor
import com.dalreren.perftest.AnnotationSet
import com.dalreren.perftest.ZeroArgFunction

/**
 * 懒加载注解集合实现
 * 注解列表仅在首次访问时计算
 */
open class LazyAnnotations(
    storageManager: StorageManager,
    compute: ZeroArgFunction<List<AnnotationDescriptor>>
) : AnnotationSet {

    // 创建懒加载值，仅首次访问时计算注解体
    private val annotations: List<AnnotationDescriptor> by storageManager.createLazyValue(compute)

    /**
     * 判断注解集合是否为空
     * 该方法会触发一次注解懒加载
     */
    override fun isEmpty(): Boolean = annotations.isEmpty()

    /**
     * 返回注解迭代器
     * 如果尚未计算，会在第一次获取迭代器时触发懒加载
     */
    override fun iterator(): Iterator<AnnotationDescriptor> = annotations.iterator()

}
