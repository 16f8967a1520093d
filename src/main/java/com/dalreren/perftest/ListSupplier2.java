package com.dalreren.perftest;

import java.util.List;

/**
 * Returns a fresh copy of the list on every call, so callers never share the stored reference.
 */
class ListSupplier2 implements ZeroArgFunction {
    private final List list;

    public ListSupplier2(List list) {
        this.list = list;
    }

    @Override
    public Object invoke() {
        return ListUtils.copyOf(this.list);
    }
}
