package com.dalreren.perftest;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A registry that holds {@link Transcoder} instances.
 */
public class TranscoderRegistry {
  /**
   * Entries are kept in registration order. getTranscoder returns the first match, so earlier
   * registrations take priority.
   */
  private final List<TranscoderEntry<?, ?>> transcoderEntries = new ArrayList<>();

  /**
   * Registration and lookup share this object's lock, so lookups never see a half-updated list.
   */
  public synchronized <Z, R> void register(@NonNull Class<Z> decodedClass,
      @NonNull Class<R> transcodedClass,
      @NonNull Transcoder<Z, R> transcoder) {
    transcoderEntries.add(
        new TranscoderEntry<>(decodedClass, transcodedClass, transcoder));
  }

  /**
   * Returns the classes that the registered transcoders can transcode the given decoded class
   * into. If the given classes are assignable, returns a list containing only the given
   * transcode class.
   *
   * @param decodedClass    The class of the decoded resource.
   * @param transcodedClass The class requested after transcoding.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public synchronized <Z, R> List<Class<R>> getTranscodeClasses(@NonNull Class<Z> decodedClass,
      @NonNull Class<R> transcodedClass) {
    List<Class<R>> transcodeClasses = new ArrayList<>();
    // Small optimization.
    if (transcodedClass.isAssignableFrom(decodedClass)) {
      transcodeClasses.add(transcodedClass);
      return transcodeClasses;
    }
    // Each distinct output class is listed once, in registration order. The list is empty when no
    // entry matches.
    for (TranscoderEntry<?, ?> entry : transcoderEntries) {
      if (entry.matches(decodedClass, transcodedClass) && !transcodeClasses.contains(
          entry.resourceClass)) {
        transcodeClasses.add((Class<R>) entry.resourceClass);
      }
    }
    return transcodeClasses;
  }

  /**
   * Returns the first {@link Transcoder} found, or throws an
   * {@link IllegalArgumentException} if no {@link Transcoder}s are
   * registered to transcode the given classes.
   *
   * @param <Z> The type of the resource that the given transcoder will decode.
   * @param <R> The type of the class that the given transcoder will produce.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public synchronized <Z, R> Transcoder<Z, R> getTranscoder(@NonNull Class<Z> decodedClass,
      @NonNull Class<R> transcodedClass) {
    // Assignable classes get the identity transcoder, and registered entries are never consulted.
    if (transcodedClass.isAssignableFrom(decodedClass)) {
      return (Transcoder<Z, R>) IdentityTranscoder.get();
    }
    // The first matching entry wins. Later entries for the same pair never run.
    for (TranscoderEntry<?, ?> entry : transcoderEntries) {
      if (entry.matches(decodedClass, transcodedClass)) {
        return (Transcoder<Z, R>) entry.transcoder;
      }
    }
    throw new IllegalArgumentException(
        "No transcoder registered to transcode from " + decodedClass + " to " + transcodedClass);
  }

  private static final class TranscoderEntry<Z, R> {
    final Class<Z> sourceClass;
    final Class<R> resourceClass;
    final Transcoder<Z, R> transcoder;

    TranscoderEntry(
        @NonNull Class<Z> sourceClass,
        @NonNull Class<R> resourceClass,
        @NonNull Transcoder<Z, R> transcoder) {
      this.sourceClass = sourceClass;
      this.resourceClass = resourceClass;
      this.transcoder = transcoder;
    }

    public boolean matches(@NonNull Class<?> decodedClass, @NonNull Class<?> transcodedClass) {
      // An entry matches when it accepts the decoded class and its output fits the requested
      // class. An Object-to-String entry matches Integer to CharSequence.
      return this.sourceClass.isAssignableFrom(decodedClass) && transcodedClass.isAssignableFrom(
          this.resourceClass);
    }
  }
}
