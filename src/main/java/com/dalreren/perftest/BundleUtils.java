package com.dalreren.perftest;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class for Bundles.
 */
@Stable
public final class BundleUtils {
  private  BundleUtils() {}

  /** Returns a new HashMap representation of a String-only Bundle. */
  public static HashMap<String, String> toStringMap(Bundle bundle) {
    HashMap<String, String> map = new HashMap<>();
    // This is an identity check against the shared Bundle.EMPTY only. Other empty bundles still
    // reach the loop and give the same empty map.
    if (bundle == Bundle.EMPTY) {
      return map;
    }
    for (String key : bundle.keySet()) {
      // getString yields null for a value of another type, so such entries are dropped. An int
      // stored under "n" does not appear in the map.
      String value = bundle.getString(key);
      if (value != null) {
        map.put(key, value);
      }
    }
    return map;
  }

  /** Returns a String-only immutable map representation of a Bundle. */
  public static ImmutableMap<String, String> toImmutableMap(Bundle bundle) {
    if (bundle == Bundle.EMPTY) {
      return ImmutableMap.of();
    }
    // Goes through toStringMap, so non-string values are dropped here too.
    return ImmutableMap.copyOf(toStringMap(bundle));
  }

  /** Sets the default {@link ClassLoader} of {@link Bundle}. */
  public static void applyClassLoader(@Nullable Bundle bundle) {
    if (bundle != null) {
      // Uses the loader that loaded this class, so later reads of custom values in the bundle
      // resolve against it. A null bundle is ignored.
      bundle.setClassLoader(
          ClassLoaders.checkNotNull(BundleUtils.class.getClassLoader()));
    }
  }

  /** Converts the Bundles in the given List into POJOs using the provided transformer. */
  public static <T> ImmutableList<T> mapBundleList(
      Transformer<Bundle, T> transformer, List<Bundle> list) {
    ImmutableList.Builder<T> builder = ImmutableList.builder();
    for (int i = 0; i < list.size(); i++) {
      // List order is kept, and each element goes through e.p before the transformer.
      builder.add(transformer.apply(com.google.common.base.e.p(list.get(i))));
    }
    return builder.build();
  }

  /** Converts the Bundles in the given SparseArray into POJOs using the provided transformer. */
  public static <T> SparseArray<T> mapBundleSparseArray(
      Transformer<Bundle, T> transformer, SparseArray<Bundle> array) {
    // The size is only an initial capacity. The original keys are kept, not reindexed.
    SparseArray<T> newArray = new SparseArray<>(array.size());
    for (int i = 0; i < array.size(); i++) {
      newArray.put(array.keyAt(i), transformer.apply(array.valueAt(i)));
    }
    return newArray;
  }

  /**
   * Returns the Bundle value associated with the given key, or defaultValue if no mapping of the
   * desired type exists for the given key or if a null value is explicitly associated with the
   * key.
   */
  public static Bundle getBundleOrDefault(
      Bundle bundle, String key, Bundle defaultValue) {
    // getBundle gives null both for a missing key and for a value of another type, so both return
    // defaultValue.
    Bundle bundleValue = bundle.getBundle(key);
    if (bundleValue != null) {
      return bundleValue;
    }
    return defaultValue;
  }

  /**
   * Returns the Integer ArrayList value associated with the given key, or defaultValue if no
   * mapping of the desired type exists for the given key or if a null value is explicitly
   * associated with the key.
   */
  public static ArrayList<Integer> getIntegerArrayListOrDefault(
      Bundle bundle, String key, ArrayList<Integer> defaultValue) {
    ArrayList<Integer> intArrayListValue = bundle.getIntegerArrayList(key);
    if (intArrayListValue != null) {
      return intArrayListValue;
    }
    return defaultValue;
  }

  /** Converts a String Map into a String-only Bundle. */
  public static Bundle toBundle(Map<String, String> map) {
    Bundle bundle = new Bundle();
    for (Map.Entry<String, String> entry : map.entrySet()) {
      // A null map value is stored as a null string. toStringMap later drops it, so a round trip
      // loses that key.
      bundle.putString(entry.getKey(), entry.getValue());
    }
    return bundle;
  }

  /** Converts a List of POJOs into a list of Bundles using the provided transformer. */
  public static <T> ArrayList<Bundle> toBundleList(
      Collection<T> toConvert, Transformer<T, Bundle> transformer) {
    // Output order follows the collection's iteration order.
    ArrayList<Bundle> bundles = new ArrayList<>(toConvert.size());
    for (T convert : toConvert) {
      bundles.add(transformer.apply(convert));
    }
    return bundles;
  }

  /** Converts a SparseArray of POJOs into a SparseArray of Bundles using the provided transformer. */
  public static <T> SparseArray<Bundle> toBundleSparseArray(
      SparseArray<T> toConvert, Transformer<T, Bundle> transformer) {
    SparseArray<Bundle> bundles = new SparseArray<>(toConvert.size());
    for (int i = 0; i < toConvert.size(); i++) {
      bundles.put(toConvert.keyAt(i), transformer.apply(toConvert.valueAt(i)));
    }
    return bundles;
  }
}
