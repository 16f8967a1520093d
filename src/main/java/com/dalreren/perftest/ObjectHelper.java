/*
 * Provides null-tolerant equality, varargs hashing and a builder for strings such as Name{a=1,
 * b=null}. toStringHelper starts a ToStringHelper for an object. Each add call stores one
 * key=value entry, keeping call order. toString joins those entries after the object's simple
 * class name.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ObjectHelper {

    public static boolean equal(@Nullable Object obj, @Nullable Object obj2) {
        // The same reference counts as equal, and that includes both arguments being null.
        // Otherwise a null first argument is unequal, and any other case is decided by obj.equals.
        if (obj == obj2) {
            return true;
        }
        return obj != null && obj.equals(obj2);
    }

    /**
     * Hashes the argument array element by element, so order matters: hash(a, b) generally differs
     * from hash(b, a).
     */
    public static int hash(@NonNull Object... objArr) {
        return Arrays.hashCode(objArr);
    }

    @NonNull
    public static ToStringHelper toStringHelper(@NonNull Object obj) {
        return new ToStringHelper(obj, null);
    }

    public static final class ToStringHelper {
        private final Object object;
        private final List values;

        ToStringHelper(Object obj, AccessMarker accessMarker) {
            Preconditions.checkNotNull(obj);
            this.object = obj;
            this.values = new ArrayList();
        }

        @NonNull
        public ToStringHelper add(@NonNull String str, @Nullable Object obj) {
            Preconditions.checkNotNull(str);
            // The value is converted to text at this point, so null shows as "null" and later
            // changes to the object are not reflected.
            String str2 = str + "=" + obj;
            this.values.add(str2);
            return this;
        }

        @Override
        @NonNull
        public String toString() {
            StringBuilder sb = new StringBuilder(100);
            String simpleName = this.object.getClass().getSimpleName();
            sb.append(simpleName);
            sb.append('{');
            int size = this.values.size();
            for (int i = 0; i < size; i++) {
                sb.append((String) this.values.get(i));
                // The separator goes only between entries: two entries give Point{x=1, y=2}, and
                // none give Point{}.
                if (i < size - 1) {
                    sb.append(", ");
                }
            }
            sb.append('}');
            return sb.toString();
        }
    }
}
