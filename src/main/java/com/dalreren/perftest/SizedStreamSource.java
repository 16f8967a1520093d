package com.dalreren.perftest;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * 仅提供同步的读取流，请务必使用完后立即关闭。不使用时请勿调用 {@link #openStream()} <p>
 */
public abstract class SizedStreamSource implements Closeable {

    /**
     * 获取流数据，此方法开销可能很大（这取决于具体实现），请谨慎调用
     * <p>需要显示关闭此方法返回的输入流
     *
     * @return 输入流
     * @throws IOException 获取流数据时出现的异常
     */
    public final synchronized InputStream openStream() throws IOException {
        // Always reads the whole source, from offset 0 for size() bytes. The caller must close the
        // returned stream.
        return openRange(0L, size());
    }

    /**
     * 返回此源总数据大小
     *
     * @return 流数据大小
     */
    public abstract long size();

    /**
     * 获取本源中的数据流
     *
     * @param offset 偏移量
     * @param length 数据长度
     * @return 数据流
     * @throws IOException 获取数据流异常时抛出
     */
    protected abstract InputStream openRange(long offset, long length) throws IOException;

}
