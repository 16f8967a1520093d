package com.oplus.gallery.olive_decoder.source;

import java.io.InputStream;

/**
 * 数据源接口，定义了获取数据和数据大小的方法。
 */
public interface DataSource2 {
    /**
     * 打开输入流以读取数据源内容。
     *
     * @return 返回一个新的 InputStream 实例，用于读取数据。
     */
    InputStream openStream();

    /**
     * 获取数据源的大小。
     *
     * @return 返回数据源的字节数。
     */
    long getSize();
}
