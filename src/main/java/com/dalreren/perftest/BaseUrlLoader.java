/*
 * Turns a model into a remote URL and hands stream loading to a wrapped URL loader, optionally
 * memoising the URL per model, width and height. Subclasses supply the primary URL and a list of
 * alternate URLs. buildLoadData takes the primary URL from the cache, or builds it with headers
 * from getOptions, then asks the wrapped loader for a request. When alternates exist, the returned
 * request keeps the wrapped loader's source key and fetcher but carries the alternates as extra
 * keys.
 */
package com.dalreren.perftest;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 通过由model生成的url加载输入流。
 */
public abstract class BaseUrlLoader<Model> implements ModelDataLoader<Model, InputStream> {
    private final ModelDataLoader<RemoteUrl, InputStream> urlLoader;
    @Nullable
    private final ModelValueCache<Model, RemoteUrl> urlCache;

    /**
     * @param urlLoader A loader for {@link InputStream}s for a {@link RemoteUrl}.
     * @param urlCache  An optional {@link ModelValueCache} for caching the created urls.
     */
    protected BaseUrlLoader(
            ModelDataLoader<RemoteUrl, InputStream> urlLoader,
            @Nullable ModelValueCache<Model, RemoteUrl> urlCache) {
        this.urlLoader = urlLoader;
        this.urlCache = urlCache;
    }

    protected abstract String getUrl(Model model, int width, int height, DecodeOptions options);

    /**
     * Returns an ordered list of alternate urls that are attached to the load data.
     */
    protected abstract List<String> getUrls(Model model, int width, int height,
                                            DecodeOptions options);


    @Nullable
    protected HeaderProvider getOptions(Model model, int width, int height,
                                            DecodeOptions options) {
        return HeaderProvider.DEFAULT;
    }

    private static List<SourceKey> wrapUrls(Collection<String> stringUrls) {
        List<SourceKey> urls = new ArrayList<>(stringUrls.size());
        for (String stringUrl : stringUrls) {
            urls.add(new RemoteUrl(stringUrl));
        }
        return urls;
    }

    @Nullable
    @Override
    public LoadRequest<InputStream> buildLoadData(
            @NonNull Model model, int width, int height, @NonNull DecodeOptions options) {
        RemoteUrl url = null;

        if (urlCache != null) {
            url = urlCache.get(model, width, height);
        }

        if (url == null) {
            String stringUrl = getUrl(model, width, height, options);
            // A null or empty URL means the model cannot be loaded, so null is returned and
            // nothing is cached.
            if (TextUtils.isEmpty(stringUrl)) {
                return null;
            }
            url = new RemoteUrl(stringUrl, getOptions(model, width, height, options));
            // Only freshly built URLs are stored, and a cache hit skips getOptions, so the headers
            // stay those of the first build for that model and size.
            if (urlCache != null) {
                urlCache.put(model, width, height, url);
            }
        }

        List<String> alternativeStringUrls = getUrls(model, width, height, options);
        LoadRequest<InputStream> uwsData =
                urlLoader.buildLoadData(url, width, height, options);
        // A null request from the wrapped loader is passed straight through even when alternates
        // exist, and an empty alternate list returns the wrapped request unchanged.
        if (uwsData == null || alternativeStringUrls.isEmpty()) {
            return uwsData;
        }

        return new LoadRequest<>(
                uwsData.sourceKey, wrapUrls(alternativeStringUrls), uwsData.dataFetcher);
    }
}
