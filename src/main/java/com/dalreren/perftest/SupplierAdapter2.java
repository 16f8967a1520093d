package com.dalreren.perftest;

class SupplierAdapter2 implements ZeroArgFunction {
    private final OwnerHost owner;

    public SupplierAdapter2(OwnerHost ownerHost) {
        this.owner = ownerHost;
    }

    @Override
    public Object invoke() {
        // Calls computeValue on each invoke; the result is not cached.
        return OwnerHost.computeValue(this.owner);
    }
}
