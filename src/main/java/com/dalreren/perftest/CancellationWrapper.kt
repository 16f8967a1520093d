/*
 * Wraps a CancellationException; @JvmField exposes it as a plain field.
 */
package com.dalreren.perftest

import java.util.concurrent.CancellationException

private class CancellationWrapper(@JvmField val exception: CancellationException)
