/*
 * A lazily created singleton that hands out loopers from a pool of at most four background
 * HandlerThreads, chosen by index modulo the pool size. nextIndex supplies rising indices, so
 * successive callers rotate through the slots. A thread is started only when its slot is first
 * requested.
 */
package com.dalreren.perftest;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class FrameDecoderExecutor {

    private static int POOL_SIZE = 4;

    private ArrayList<HandlerThread> threads = new ArrayList<>();
    private AtomicInteger counter = new AtomicInteger(0);


    private FrameDecoderExecutor() {

    }

    static class Holder {
        /**
         * The holder class creates the instance on the first call to getInstance.
         */
        static final FrameDecoderExecutor INSTANCE = new FrameDecoderExecutor();
    }

    public static FrameDecoderExecutor getInstance() {
        return Holder.INSTANCE;
    }

    public int nextIndex() {
        return counter.getAndIncrement();
    }

    /**
     * Returns the looper of the pooled thread for the given index, starting that thread on first use.
     * Falls back to the main looper when no looper is available.
     */
    public Looper getLooper(int index) {
        // For example, index 6 maps to slot 2, and index 4 reuses slot 0.
        int threadIndex = index % POOL_SIZE;

        if (threadIndex < threads.size()) {
            if (threads.get(threadIndex) != null) {
                Looper looper = threads.get(threadIndex).getLooper();
                // A HandlerThread's getLooper returns null once the thread is no longer alive; in
                // that case the main looper is used instead.
                return looper != null ? looper : Looper.getMainLooper();
            } else {

                return Looper.getMainLooper();
            }
        } else {
            HandlerThread ht = new HandlerThread("FrameDecoderExecutor-" + threadIndex);
            // The thread is started before getLooper, which waits until the looper exists.
            ht.start();
            threads.add(ht);
            Looper looper = ht.getLooper();
            return looper != null ? looper : Looper.getMainLooper();
        }

    }

}
