/*
 * Adapts OwnerClass to Invokable: each argument is cast to OwnerClass.Argument and passed to
 * OwnerClass.handleArgument.
 */
package com.dalreren.perftest;

class DelegatingInvoker implements Invokable {
    private final OwnerClass owner;

    public DelegatingInvoker(OwnerClass ownerClass) {
        this.owner = ownerClass;
    }

    @Override
    public Object invoke(Object obj) {
        return OwnerClass.handleArgument(this.owner, (OwnerClass.Argument) obj);
    }
}
