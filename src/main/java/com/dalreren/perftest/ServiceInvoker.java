/*
 * Each invoke call passes the stored owner and dependency to ServiceFactory.create and returns
 * what it gives back.
 */
package com.dalreren.perftest;

class ServiceInvoker implements Function0 {
    private final ServiceOwner owner;
    private final AnnotationSet dependency;

    public ServiceInvoker(ServiceOwner owner, AnnotationSet dependency) {
        this.owner = owner;
        this.dependency = dependency;
    }

    @Override
    public Object invoke() {
        return ServiceFactory.create(this.owner, this.dependency);
    }
}
