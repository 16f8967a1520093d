/*
 * Moves a request URL onto another base. The result keeps the URL's query and fragment, takes
 * scheme, host and port from the base, and puts the base's path segments in front of the URL's
 * own. Built paths are kept in an 8-entry LRU cache, so repeated pairs skip rebuilding the
 * segments.
 */
package com.ixlalor.accountsdk.https.parser;

import android.text.TextUtils;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * 域名的解析器
 */
public class DomainUrlParser implements UrlParser {
    // 缓存已经解析好的URL
    private LruCache<String, String> mCache = new LruCache<>(8);

    @Override
    public void init() {
        // do nothing
    }

    /**
     * The output path depends only on the two paths, so scheme and host are left out of the key;
     * e.g. base /v1 plus /user/info gives the key /v1/user/info.
     */
    private String getKey(HttpUrl host, HttpUrl url){
        return host.encodedPath() + url.encodedPath();
    }

    @Override
    public HttpUrl parseUrl(HttpUrl host, HttpUrl url) {
        // With no base, the URL is returned as is.
        if(host == null) return url;

        // 每次动态生成新的HttpUrl
        HttpUrl.Builder httpUrlBuilder = url.newBuilder();

        // 缓存为空时在这里新建
        if(mCache == null){
            mCache = new LruCache<>(10);
        }

        // 优先判断本地缓存中是否已经存在，存在则直接替换，以减少不必要的创建对象行为
        if (TextUtils.isEmpty(mCache.get(getKey(host, url)))) {
            // Removing index 0 once per original segment empties the path before the base segments
            // and then the URL segments are appended.
            for (int i = 0; i < url.pathSize(); i++) {
                httpUrlBuilder.removePathSegment(0);
            }

            // host的配置责任交给调用者
            List<String> pathSegment = new ArrayList<>();
            pathSegment.addAll(host.encodedPathSegments());
            pathSegment.addAll(url.encodedPathSegments());
            for (String item : pathSegment) {
                httpUrlBuilder.addEncodedPathSegment(item);
            }
        }
        else{
            // 从缓存中读取url path替换
            httpUrlBuilder.encodedPath(mCache.get(getKey(host, url)));
        }

        HttpUrl newFullUrl = httpUrlBuilder
                .scheme(host.scheme())
                .host(host.host())
                .port(host.port())
                .build();

        // 如果未缓存过，则将其build后的path加入缓存
        if(TextUtils.isEmpty(mCache.get(getKey(host, url)))){
            mCache.put(getKey(host, url), newFullUrl.encodedPath());
        }
        return newFullUrl;
    }

}
