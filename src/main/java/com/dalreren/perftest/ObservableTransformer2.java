package com.dalreren.perftest;

/**
 * Turns an upstream Observable into a DownstreamSource of another element type.
 */
public interface ObservableTransformer2<Upstream, Downstream> {

    DownstreamSource<Downstream> apply(Observable<Upstream> observable);

}
