/*
 * Wraps the connect and fetch steps of a download chain. Connect is retried in a loop while it
 * fails with RetryException; fetch is tried once. In both steps any other IOException is recorded
 * on the cache and rethrown.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.core.exception.InterruptException;
import com.liulishuo.okdownload.core.exception.RetryException;

import java.io.IOException;

public class RetryDownloadInterceptor implements ConnectInterceptor2, FetchInterceptor {

    @NonNull
    @Override
    public DownloadLink.Connected interceptConnect(InterceptorChain chain) throws IOException {
        final DownloadTaskCache task = chain.getCache();
        while (true) {
            try {
                // Checked before every attempt, so an interrupt stops the retry loop.
                if (task.isInterrupted()) {
                    throw InterruptException.SIGNAL;
                }

                return chain.processConnect();
            } catch (IOException e) {
                if (!(e instanceof RetryException)) {
                    chain.getCache().recordException(e);
                    // Reports the failed block index before rethrowing.
                    chain.getOutput().onConnectFailed(chain.getBlockIndex());
                    throw e;
                }

                chain.resetForRetry();
            }
        }
    }

    @Override
    public long interceptFetch(InterceptorChain chain) throws IOException {
        try {
            return chain.processFetch();
        } catch (IOException e) {
            chain.getCache().recordException(e);
            throw e;
        }
    }
}
