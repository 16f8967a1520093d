/*
 * Groups DataConverter instances under string keys and answers queries for converters, or their
 * declared target types, that fit a source and target class. Lookups walk orderedKeys front to
 * back and each key's entries in registration order, so earlier keys come first in the returned
 * lists. register creates a key on first use through getOrAddHandlers, and reorderKeys can move
 * keys later. Every public method synchronizes on the registry, so the key list and the map are
 * read and changed together.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类型处理器注册表
 * 管理Key到转换器条目列表的结构
 */
public class TypedHandlerRegistry {
    // Key顺序列表，确保优先级
    private final List<String> orderedKeys;

    // Key到转换器条目列表的映射(具体类型信息在条目内部)
    private final Map<String, List<ConverterEntry<?, ?>>> handlersByKey;
    public TypedHandlerRegistry() {
        this.orderedKeys = new ArrayList<>();
        this.handlersByKey = new HashMap<>();
    }
    /**
     * 转换器条目，包含类型信息和转换器
     */
    private static class ConverterEntry<T, R> {
        private final Class<T> sourceType;
        final Class<R> targetType;
        final DataConverter<T, R> converter;

        public ConverterEntry(@NonNull Class<T> sourceType,
                              @NonNull Class<R> targetType,
                              DataConverter<T, R> converter) {
            this.sourceType = sourceType;
            this.targetType = targetType;
            this.converter = converter;
        }

        /**
         * 检查此转换器是否适用于给定的源类型和目标类型
         */
        public boolean accepts(@NonNull Class<?> sourceType,@NonNull Class<?> targetType) {
            // The source may be wider and the target narrower. An Object-to-String entry accepts
            // the query (Integer, CharSequence), because Object takes Integer and String is a
            // CharSequence. An Integer-to-String entry rejects source Object.
            return this.sourceType.isAssignableFrom(sourceType) &&
                    targetType.isAssignableFrom(this.targetType);
        }
    }

    /**
     * 确保指定的键存在并返回其处理器列表
     */
    @NonNull
    private synchronized List<ConverterEntry<?, ?>> getOrAddHandlers(
            @NonNull String key) {
        // New keys go to the end, so until reorderKeys is called, priority is the order in which
        // keys were first registered.
        if(!orderedKeys.contains(key)){
            orderedKeys.add(key);
        }
        List<ConverterEntry<?, ?>> handlers = handlersByKey.get(key);
        if (handlers == null) {
            handlers = new ArrayList<>();
            handlersByKey.put(key, handlers);
        }
        return handlers;
    }

    /**
     * 注册特定类型的转换器到指定key
     */
    @SuppressWarnings("unchecked")
    public synchronized <T, R> void register(
            @NonNull String key,
            @NonNull DataConverter<T, R> converter,
            @NonNull Class<T> sourceType,
            @NonNull Class<R> targetType) {

        List<ConverterEntry<?, ?>> handlers = getOrAddHandlers(key);
        // There is no duplicate check, so registering the same converter twice under one key makes
        // findHandlers return it twice.
        handlers.add(new ConverterEntry<>(sourceType, targetType, converter));
    }

    /**
     * 根据源类型和目标类型查找匹配的转换器
     * 按key顺序排序
     */
    @NonNull
    public synchronized <T, R> List<DataConverter<T, R>> findHandlers(
            @NonNull Class<T> sourceType,
            @NonNull  Class<R> targetType) {
        List<DataConverter<T, R>> result = new ArrayList<>();
        // 按key顺序遍历
        for (String key : orderedKeys) {
            List<ConverterEntry<?, ?>> handlersList = handlersByKey.get(key);
            if (handlersList == null) {
                continue;
            }
            // 查找类型匹配的转换器
            for (ConverterEntry<?, ?> entry : handlersList) {
                if (entry.accepts(sourceType,targetType)) { // 类型匹配
                    @SuppressWarnings("unchecked")
                    DataConverter<T, R> converter = (DataConverter<T, R>) entry.converter;
                    result.add(converter);
                }
            }
        }
        return result;
    }


    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<Class<R>> findTargetTypes(
            @NonNull Class<T> sourceType,
            @NonNull  Class<R> targetType) {
        List<Class<R>> result = new ArrayList<>();
        // 按key顺序遍历
        for (String key : orderedKeys) {
            List<ConverterEntry<?, ?>> handlersList = handlersByKey.get(key);
            if (handlersList == null) {
                continue;
            }
            for (ConverterEntry<?, ?> entry : handlersList) {
                if (entry.accepts(sourceType,targetType)){
                    // Collects each entry's declared target, which may be narrower than the
                    // query's. Query (String, Object) with an Integer entry under key a and a Long
                    // entry under key b gives [Integer, Long], and repeats are dropped.
                    if(!result.contains(entry.targetType)){
                        result.add((Class<R>) entry.targetType);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 调整Key顺序
     */
    public synchronized void reorderKeys(@NonNull List<String> newOrder) {
        // 创建现有key的副本
        List<String> existingKeys = new ArrayList<>(orderedKeys);
        // 更新顺序
        orderedKeys.clear();
        // Listed keys come first, then the remaining old keys in their old order. [a, b, c] with
        // newOrder [c, x] becomes [c, x, a, b], and x has no entries yet so lookups skip it.
        for (String key : newOrder) {
            orderedKeys.add(key);
        }
        // 添加新顺序中未包含的现有key
        for (String key : existingKeys) {
            if (!newOrder.contains(key)) {
                orderedKeys.add(key);
            }
        }
    }


}
