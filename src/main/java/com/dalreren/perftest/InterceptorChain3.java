package com.dalreren.perftest;

import android.content.Context;

import com.platform.account.webview.api.IJsApiInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The set-up chain of one business (bizType) that ChainFactory builds: executing it hands its JS
 * API interceptors to the uws pages (an interceptor of the same class set up before is replaced)
 * and tells its log sinks what it set up. (InterceptorChain, by contrast, is the router's chain.)
 */
public final class InterceptorChain3 {
    private static final Map<String, List<IJsApiInterceptor>> JS_API_INTERCEPTORS = new ConcurrentHashMap<>();

    public static ChainBuilder newBuilder(Context context, String bizType) {
        return new ChainBuilder(context, bizType);
    }

    /** The JS API interceptors that the executed chains handed on, the earliest added first. */
    public static List<IJsApiInterceptor> getJsApiInterceptors() {
        List<IJsApiInterceptor> all = new ArrayList<>();
        for (List<IJsApiInterceptor> interceptors : JS_API_INTERCEPTORS.values()) {
            all.addAll(interceptors);
        }
        return all;
    }

    public static final class ChainBuilder {
        private final Context context;
        private final String bizType;
        private final List<ChainInterceptor> interceptors = new ArrayList<>();

        ChainBuilder(Context context, String bizType) {
            this.context = context.getApplicationContext();
            this.bizType = bizType;
        }

        public ChainBuilder addInterceptor(ChainInterceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public void execute() {
            List<IJsApiInterceptor> jsApis = new ArrayList<>(
                    JS_API_INTERCEPTORS.getOrDefault(bizType, Collections.emptyList()));
            List<LogSink> sinks = new ArrayList<>();
            for (ChainInterceptor interceptor : interceptors) {
                if (interceptor instanceof IJsApiInterceptor) {
                    jsApis.removeIf(added -> added.getClass() == interceptor.getClass());
                    jsApis.add((IJsApiInterceptor) interceptor);
                }
                if (interceptor instanceof LogSink) {
                    sinks.add((LogSink) interceptor);
                }
            }
            JS_API_INTERCEPTORS.put(bizType, Collections.unmodifiableList(jsApis));
            for (LogSink sink : sinks) {
                sink.log(bizType + " set up for " + context.getPackageName() + ": " + jsApis.size() + " JS API interceptors");
            }
        }
    }
}
