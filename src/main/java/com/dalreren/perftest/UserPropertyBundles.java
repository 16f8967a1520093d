package com.dalreren.perftest;

import android.os.Bundle;

import androidx.annotation.NonNull;

/** Utility class to encapsulate User Properties Bundles structures. */
public final class UserPropertyBundles {
  /**
   * Returns the value stored under key, or defaultValue if there is none. Throws if the stored
   * value is not an instance of clazz.
   */
  public static Object getTypedValue(
      @NonNull Bundle bundle, String key, Class clazz, Object defaultValue) {
    Object value = bundle.get(key);

    // A missing key and an explicit null both return defaultValue.
    if (value == null) {
      return defaultValue;
    }

    // Subclasses are accepted: clazz Number takes a stored Long. Any other type throws rather than
    // returning the default.
    if (!clazz.isAssignableFrom(value.getClass())) {
      throw new IllegalStateException(
          String.format(
              "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
              key, clazz.getCanonicalName(), value.getClass().getCanonicalName()));
    }

    return value;
  }

  /** Adds the value to the given Bundle. */
  public static void putValueInBundle(@NonNull Bundle bundle, @NonNull Object value) {
    // Only Double and Long keep their type. Anything else, such as Integer 5, is stored as the
    // string "5". Any earlier "value" entry is overwritten.
    if (value instanceof Double) {
      bundle.putDouble("value", (Double) value);
    } else if (value instanceof Long) {
      bundle.putLong("value", (Long) value);
    } else {
      bundle.putString("value", value.toString());
    }
  }
}
