package com.dalreren.perftest;

public interface ObservableSource<T> {

    /**
     * Accepts observers of T or of any supertype of T.
     */
    void subscribe(SingleObserver<? super T> observer);
}
