package com.dalreren.perftest

/**
 * 创建一个 FloatValueProvider 实例。
 *
 * @param setter 设置属性值的函数。
 * @param getter 获取属性值的函数。
 * @return 返回一个 FloatValueProvider 实例。
 */
private fun createFloatProperty(setter: (Float) -> Unit, getter: () -> Float): FloatValueProvider {
    // Each read and write goes straight to the lambdas, and nothing is cached.
    return object : FloatValueProvider() {
        /**
         * 获取属性值。
         *
         * @return 返回当前属性值。
         */
        override fun getValue(): Float {
            return getter()
        }

        /**
         * 设置属性值。
         *
         * @param value 要设置的属性值。
         */
        override fun setValue(value: Float) {
            setter(value)
        }
    }
}

/**
 * 创建一个 FloatValueAnimation 实例。
 *
 * @param setter 设置属性值的函数。
 * @param getter 获取属性值的函数。
 * @param finalPosition 最终位置，为 NaN 时不设置。
 * @return 返回一个 FloatValueAnimation 实例。
 */
fun create(setter: (Float) -> Unit, getter: () -> Float, finalPosition: Float): FloatValueAnimation {
    val c: FloatValueProvider = createFloatProperty(setter, getter)
    return when {
        // NaN never equals itself, so isNaN is the only reliable test; a NaN position builds the
        // animation without a final position.
        finalPosition.isNaN() -> FloatValueAnimation(c)
        else -> FloatValueAnimation(c, finalPosition)
    }
}
