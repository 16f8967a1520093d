/*
 * Process-wide routing tables held in static mutable fields: group classes, route metadata by key
 * and by name, provider instances by class, interceptor classes by priority, and interceptor
 * instances.
 */
package com.dalreren.perftest;

import com.alibaba.android.arouter.base.UniqueKeyTreeMap;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Storage of route meta and other data.
 */
class RouteWarehouse {
    /**
     * The plain `HashMap`s and `ArrayList` here have no synchronization, so callers must
     * coordinate access across threads.
     */
    static Map<String, Class<? extends IRouteGroup>> groupClasses = new HashMap();
    static Map<String, RouteMeta> routeMetas = new HashMap();
    static Map<Class, IProvider> providers = new HashMap();
    static Map<String, RouteMeta> routeMetasByName = new HashMap();
    /**
     * Interceptor classes are keyed by priority in a sorted tree map, which keeps priorities in
     * ascending order. The message is the one reported when two interceptors use the same
     * priority.
     */
    static Map<Integer, Class<? extends IInterceptor>> interceptorClasses = new UniqueKeyTreeMap("More than one interceptors use same priority [%s]");
    static List<IInterceptor> interceptors = new ArrayList();
}
