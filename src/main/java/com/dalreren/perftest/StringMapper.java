/*
 * Maps a value through StringConverters.convert after casting it to String; other types throw
 * ClassCastException.
 */
package com.dalreren.perftest;

class StringMapper implements Mapper {
    public static final StringMapper INSTANCE = new StringMapper();

    public StringMapper() {
    }

    @Override
    public Object invoke(Object obj) {
        return StringConverters.convert((String) obj);
    }
}
