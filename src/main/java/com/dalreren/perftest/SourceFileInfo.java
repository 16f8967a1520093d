/*
 * NO_SOURCE_FILE is a shared instance whose getName returns null.
 */
package com.dalreren.perftest;

public interface SourceFileInfo {
    SourceFileInfo NO_SOURCE_FILE = new SourceFileInfo() {
        @Override
        public String getName() {
            return null;
        }
    };

    String getName();
}
