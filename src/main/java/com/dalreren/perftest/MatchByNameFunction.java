/*
 * Adapts UploadInfoFunctions.matchByName to a Kotlin Function1 with a fixed name; a non-UploadInfo
 * argument fails the cast.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class MatchByNameFunction implements Function1 {
    public MatchByNameFunction(String name) {
        this.name = name;
    }

    private final String name;

    @Override
    public Object invoke(Object result) {
        return UploadInfoFunctions.matchByName(name, (UploadConfig.Section.UploadInfo) result);
    }
}
