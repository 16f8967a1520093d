/*
 * Defers a call to DescriptorResolver.resolve until invoke runs, passing the resolver, proto and
 * kind captured at construction without change.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function0;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;

class CallableMemberLoader implements Function0 {
  private final DescriptorResolver resolver;
  private final kotlin.reflect.jvm.internal.impl.protobuf.k proto;
  private final AnnotatedCallableKind kind;

  public CallableMemberLoader(
      DescriptorResolver resolver,
      kotlin.reflect.jvm.internal.impl.protobuf.k proto,
      AnnotatedCallableKind kind) {
    this.resolver = resolver;
    this.proto = proto;
    this.kind = kind;
  }

  @Override
  public Object invoke() {
    // No result is cached here, so each invoke call repeats the resolve call.
    return DescriptorResolver.resolve(resolver, proto, kind);
  }
}
