package com.ixlalor.accountsdk.https.parser;

import okhttp3.HttpUrl;

/**
 * 用于重新设置url的解析器
 */
public interface UrlParser {
    /**
     * 初始化
     */
    void init();

    /**
     * 解析URL
     * @return 返回解析后的url
     */
    HttpUrl parseUrl(HttpUrl host, HttpUrl url);


}
