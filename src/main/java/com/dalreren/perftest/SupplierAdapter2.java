/*
 * Function0 whose invoke returns OwnerHost.computeValue for the stored owner, recomputed on every
 * call.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function0;

class SupplierAdapter2 implements Function0 {
    private final OwnerHost owner;

    public SupplierAdapter2(OwnerHost ownerHost) {
        this.owner = ownerHost;
    }

    @Override
    public Object invoke() {
        return OwnerHost.computeValue(this.owner);
    }
}
