package com.ixlalor.utils.reflection;

import com.ixlalor.utils.reflection.utils.ExceptionUtil;

import java.lang.reflect.Field;

/** Finds fields (public or not, in the class or its superclasses) and reads them. */
public final class FieldReflection {

    private FieldReflection() {
    }

    /**
     * The (made accessible) field of that name and type, looked up in the class and then in its
     * superclasses; null when there is none or its type differs.
     */
    public static Field findField(Class<?> cls, String name, Class<?> type) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                if (type != null && field.getType() != type) {
                    return null;
                }
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (SecurityException e) {
                ExceptionUtil.handleException(e);
                return null;
            }
        }
        return null;
    }

    /**
     * The field's value in {@code receiver} (null for a static field); null when the field is null
     * or can't be read.
     */
    public static Object getFieldValue(Field field, Object receiver) {
        if (field == null) {
            return null;
        }
        try {
            return field.get(receiver);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            ExceptionUtil.handleException(e);
            return null;
        }
    }
}
