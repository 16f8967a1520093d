package com.dalreren.perftest;

/**
 * Wraps a downstream subscriber into a subscriber that receives the upstream values.
 */
public interface StreamTransformer<Downstream, Upstream> {
  /**
   * Returns the subscriber that will feed the given downstream. It may throw.
   */
  StreamSubscriber<? super Upstream> apply(StreamSubscriber<? super Downstream> downstream) throws Exception;
}
