/*
 * Two-argument function that passes both arguments to DefaultInvocations.invokeDefault and returns
 * its result; INSTANCE is a shared instance.
 */
package com.dalreren.perftest;

class DefaultInvoker implements Function2 {

	public static final DefaultInvoker INSTANCE = new DefaultInvoker();

	public DefaultInvoker() {
	}

	public Object invoke(Object p1, Object p2) {
		return DefaultInvocations.invokeDefault(p1, p2);
	}
}
