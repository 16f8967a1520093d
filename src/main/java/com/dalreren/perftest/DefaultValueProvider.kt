package com.dalreren.perftest

import androidx.compose.runtime.i

class DefaultValueProvider<T>(
    defaultComputation: (CurrentValueProvider) -> T
) : ValueStateFactory<T>({
    // Values are always computed, so the plain default must never be requested.
    i.d("Unexpected call to default provider")
}) {

    // Created once per provider, so getProvider always returns the same holder instance.
    private val computationHolder = ComputationHolder(defaultComputation)

    override fun getProvider(): ComputationHolder<T> {
        return computationHolder
    }

    override fun createValueState(value: T): ProvidedValue<T> {
        // Passes whether the computed value is null as the third argument.
        return ProvidedValue(this, value, value == null, null, null, null, true)
    }
}
