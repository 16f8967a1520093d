/*
 * Wraps a fixed name as a Kotlin one-argument function. invoke casts its argument to UploadInfo,
 * so other types throw ClassCastException, then calls ActionRouter.applySecondNameArg.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

import com.dalreren.perftest.UploadData.Entry.UploadInfo;

class NameArgSecondInvoker implements Function1 {
    private final String name;
    public NameArgSecondInvoker(String name) {
        this.name = name;
    }
    @Override
    public Object invoke(Object arg) {
        return ActionRouter.applySecondNameArg(name, (UploadInfo) arg);
    }
}
