package com.dalreren.perftest;

import com.google.common.base.Optional;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

public final class ObjectUtils {
    /**
     * Returns the first argument unless it is null; it throws only when both are null.
     */
    public static <T> T firstNonNull(T foo, T bar) {
        if (foo != null) {
            return foo;
        }
        if (bar != null) {
            return bar;
        }
        throw new NullPointerException("Both parameters are null");
    }

    /**
     * Creates an instance of {@link ToStringHelper}.
     *
     * <p>This helper is helpful when implementing {@link Object#toString()}. Developers can pass
     * values to the helper via {@link ToStringHelper#addValue}.
     *
     */
    public static ToStringHelper toStringHelper(Object self) {
        // Uses the simple class name, so an anonymous class gives an empty name.
        return new ToStringHelper(self.getClass().getSimpleName());
    }

    /**
     * Support class for {@link ObjectUtils#toStringHelper}.
     *
     */
    public static final class ToStringHelper {

        /**
         * Adds an unnamed value to the formatted output.
         */
        public ToStringHelper addValue(Object value) {
            // Values added here have no name and print bare, like "Foo{1, x}".
            return appendValue(value);
        }

        /**
         * Returns the class name followed by the added values in braces, separated by ", ".
         *
         * <p>After calling this method, you can keep adding more values to later call toString() again
         * and get a more complete representation of the same object; but values cannot be removed.
         */
        @Override
        public String toString() {
            // take a snapshot of the omit flags for this call
            boolean omitNullValuesSnapshot = omitNullValues;
            // Both omit flags start false and nothing shown changes them, so by default every
            // value is printed, nulls included.
            boolean omitEmptyValuesSnapshot = omitEmptyValues;
            String nextSeparator = "";
            StringBuilder builder = new StringBuilder(32).append(className).append('{');
            // Starts at head.next, because head is a sentinel that never holds a value.
            for (ValueHolder valueHolder = head.next;
                 valueHolder != null;
                 valueHolder = valueHolder.next) {
                Object value = valueHolder.value;
                if (!(valueHolder instanceof UnconditionalValueHolder)
                        && (value == null ? omitNullValuesSnapshot : omitEmptyValuesSnapshot && isEmptyValue(value))) {
                    continue;
                }
                builder.append(nextSeparator);
                // The separator goes in front of each printed item after the first, so skipped
                // values leave no stray ", ".
                nextSeparator = ", ";

                if (valueHolder.name != null) {
                    builder.append(valueHolder.name).append('=');
                }
                if (value != null && value.getClass().isArray()) {
                    // Wrapping the array and trimming the outer brackets prints nested and
                    // primitive arrays by content, e.g. int[]{1,2} prints as [1, 2].
                    Object[] objectArray = {value};
                    String arrayString = Arrays.deepToString(objectArray);
                    builder.append(arrayString, 1, arrayString.length() - 1);
                } else {
                    builder.append(value);
                }
            }
            return builder.append('}').toString();
        }

        private final String className;
        /**
         * Sentinel node: tail starts here, so appending needs no empty-list check.
         */
        private final ValueHolder head = new ValueHolder();
        private ValueHolder tail = head;
        private boolean omitNullValues = false;
        private boolean omitEmptyValues = false;

        /**
         * Use {@link ObjectUtils#toStringHelper(Object)} to create an instance.
         */
        private ToStringHelper(String className) {
            this.className = com.google.common.base.e.p(className);
        }

        private ValueHolder addHolder() {
            ValueHolder valueHolder = new ValueHolder();
            // Links the new node and moves tail in one step; nodes are only ever appended.
            tail = tail.next = valueHolder;
            return valueHolder;
        }

        private ToStringHelper appendValue(Object value) {
            ValueHolder valueHolder = addHolder();
            valueHolder.value = value;
            return this;
        }

        /**
         * Returns whether the specified value is "empty" for the purpose of omitting empty values.
         */
        private static boolean isEmptyValue(Object value) {
            // Only the types listed below count as empty; value must not be null here, since
            // arrays are checked through getClass.
            if (value instanceof CharSequence) {
                return ((CharSequence) value).length() == 0;
            }
            if (value instanceof Collection) {
                return ((Collection<?>) value).isEmpty();
            }
            if (value instanceof Map) {
                return ((Map<?, ?>) value).isEmpty();
            }
            if (value instanceof Optional) {
                return !((Optional<?>) value).isPresent();
            }
            if (value.getClass().isArray()) {
                return Array.getLength(value) == 0;
            }

            return false;
        }

        // Printed regardless of the omit flags.
        private static final class UnconditionalValueHolder extends ValueHolder {}

        static class ValueHolder {
            String name;
            Object value;
            ValueHolder next;
        }
    }
}
