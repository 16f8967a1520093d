/*
 * Holds a single-thread executor, so the tasks given to it run one at a time in submission order.
 */
package com.oplus.statistics.eap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OplusFileUpload {
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
}
