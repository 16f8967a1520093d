/*
 * Adapts ThreeArgFunctions.apply to Callback3, with a shared INSTANCE for reuse.
 */
package com.dalreren.perftest;

class ThreeArgInvoker implements Callback3 {

    public static final ThreeArgInvoker INSTANCE = new ThreeArgInvoker();

    public ThreeArgInvoker() {}

    @Override public Object invoke(Object o1, Object o2, Object o3) {
        return ThreeArgFunctions.apply(o1, o2, o3);
    }
}
