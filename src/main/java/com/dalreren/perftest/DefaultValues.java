/*
 * Exposes the shared DefaultValue instance under the constant name DEFAULT.
 */
package com.dalreren.perftest;

public final class DefaultValues {

  public static final DefaultValue DEFAULT = DefaultValue.INSTANCE;
}
