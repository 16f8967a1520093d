/*
 * Declares subscription by event class, optionally with an executor, and removal of a consumer.
 */
package com.dalreren.perftest;

import java.util.concurrent.Executor;

public interface EventBus {

	<T> void subscribe(Class<T> clazz, EventConsumer<? super T> consumer);

	<T> void unsubscribe(Class<T> clazz, EventConsumer<? super T> consumer);

	<T> void subscribe(Class<T> clazz, Executor executor,
					   EventConsumer<? super T> consumer);
}
