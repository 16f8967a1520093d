/*
 * Adapts the static ServiceHost.handleAnnotationInfo handler into a Kotlin one-argument function,
 * casting each argument to JavaAnnotationInfo and supplying the stored owner.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class ArgumentInvoker implements Function1 {
    private final ServiceHost owner;

    public ArgumentInvoker(ServiceHost owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        return ServiceHost.handleAnnotationInfo(this.owner, (JavaAnnotationInfo) obj);
    }
}
