/*
 * Function turning a ReactiveStream of one type into a ReactiveSource of another.
 */
package com.dalreren.perftest;

public interface UpstreamTransformer<Upstream, Downstream> {
    ReactiveSource<Downstream> apply(ReactiveStream<Upstream> upstream);
}
