package com.dalreren.perftest;

import android.os.IBinder;

public interface ServiceBinderRegistry {
    /**
     * 注册服务
     * @param key 存取的key
     * @param procName 进程名
     * @param binder 对应的binder
     */
    public void register(String key, String procName, IBinder binder);
    /**
     * Looks up the binder that register stored under this key.
     */
    public IBinder fetch(String key);
}
