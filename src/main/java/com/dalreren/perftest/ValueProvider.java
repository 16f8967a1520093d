/*
 * Adapts a ValueSource to Kotlin's Function0: each invoke passes the stored owner to the static
 * ValueSource.createValue and returns its result.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function0;

class ValueProvider implements Function0 {
    private final ValueSource owner;

    public ValueProvider(ValueSource owner) {
        this.owner = owner;
    }

    @Override // com.dalreren.perftest.Function0
    public Object invoke() {
        return ValueSource.createValue(this.owner);
    }
}
