package com.dalreren.perftest;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

/**
 * The signed content of a request bean: its non-null instance fields (its own and its
 * superclasses'), sorted by name, as "name=value&..."; fields marked SignIgnore, SignExclude or
 * FieldOnlyMarker (the verify requests' sign) are left out.
 */
public final class SignContentBuilder {
    private SignContentBuilder() {
    }

    public static String build(Object bean) {
        Map<String, String> values = new TreeMap<>();
        for (Class<?> type = bean.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                        || field.isAnnotationPresent(SignIgnore.class) || field.isAnnotationPresent(SignExclude.class)
                        || field.isAnnotationPresent(FieldOnlyMarker.class)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(bean);
                    if (value != null && !values.containsKey(field.getName())) {
                        values.put(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException ignored) {
                    // setAccessible(true) above makes every declared field readable
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        return builder.toString();
    }
}
