package com.dalreren.perftest;

/**
 * Adapts the owner's annotation handling to the Invoker interface.
 */
class ArgumentInvoker implements Invoker {
    private final ServiceHost owner;

    public ArgumentInvoker(ServiceHost owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a JavaAnnotationInfo, or the cast throws.
        return ServiceHost.handleAnnotationInfo(this.owner, (JavaAnnotationInfo) obj);
    }
}
