package com.oplus.community.circle;

/**
 * Hilt_CirclePlazaActivity casts generatedComponent() to this type and calls
 * injectCirclePlazaActivity on it.
 */
public interface CirclePlazaActivity_GeneratedInjector {
  void injectCirclePlazaActivity(CirclePlazaActivity circlePlazaActivity);
}
