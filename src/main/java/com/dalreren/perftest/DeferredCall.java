/*
 * Holds a target, a list and a count so that ItemSource.resolveItem runs with them only when this
 * Kotlin Function0 is invoked, once per call.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function0;

import java.util.List;

class DeferredCall implements Function0 {
    private final ItemSource target;
    private final List items;
    private final int count;

    public DeferredCall(ItemSource target, List items, int count) {
        this.target = target;
        this.items = items;
        this.count = count;
    }

    @Override
    public Object invoke() {
        return ItemSource.resolveItem(target, items, count);
    }
}
