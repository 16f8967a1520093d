/*
 * Function0 that, on each invoke, returns ListUtils.copyOf applied to the list it was given at
 * construction.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function0;

import java.util.List;

class ListSupplier2 implements Function0 {
    private final List list;

    public ListSupplier2(List list) {
        this.list = list;
    }

    @Override
    public Object invoke() {
        return ListUtils.copyOf(this.list);
    }
}
