/*
 * Adapts UploadInfoFunctions.mapByName to a Kotlin Function1 by fixing the name and casting each
 * argument to UploadInfo.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class MapByNameFunction implements Function1 {
    public MapByNameFunction(String name) {
        this.name = name;
    }

    private final String name;

    @Override
    public Object invoke(Object result) {
        return UploadInfoFunctions.mapByName(name, (UploadConfig.Section.UploadInfo) result);
    }
}
