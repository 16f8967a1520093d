package com.dalreren.perftest;

/**
 *
 * 观察者接口类
 */
public interface Observer2<T> {
    /**
     * 申订者通知方法
     */
    void onSubscribe(Disposable2 s);
    /**
     * 下一个
     */
    void onNext(T value);
    /**
     * 异常
     */
    void onError(Throwable throwables);
    /**
     * 完成
     */
    void onComplete();
}
