@file:JvmName("TypeTokens")

package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3

// 以匿名子类创建的单例键对象
val typeToken: a_3<KeyData> = object :
    a_3<KeyData>() {}
