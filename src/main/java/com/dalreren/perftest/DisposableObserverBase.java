/*
 * Base subscriber that keeps its upstream Disposable in an atomic reference. Disposing and
 * checking disposal both act on that reference, and the subclass hook onStart runs once a
 * subscription is accepted.
 */
package com.dalreren.perftest;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableObserverBase<T> implements Subscriber<T>, Disposable {

	final AtomicReference<Disposable> upstream = new AtomicReference<Disposable>();

	protected void onStart() {
	}

	@Override
	public final void dispose() {
		DisposableHelper.dispose(upstream);
	}
	@Override
	public final boolean isDisposed() {
		return upstream.get() == DisposableHelper.DISPOSED;
	}
	@Override
	public final void onSubscribe(Disposable d) {
		// onStart runs only if setOnce accepts d as the first upstream.
		if (UpstreamHelper.setOnce(upstream, d, getClass())) {
			onStart();
		}
	}
}
