/*
 * Byte sink opened for a DataSpec, written in ranges and then closed; a nested factory makes
 * instances.
 */
package com.dalreren.perftest;

import java.io.IOException;

@Internal
public interface DataSink {

    interface DataSinkFactory {

        DataSink createDataSink();
    }

    void open(DataSpec data) throws IOException;

    void write(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;
}
