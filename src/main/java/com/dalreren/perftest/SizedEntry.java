/*
 * Pairs an id with mutable Info holding a name, a size and a compressed flag.
 */
package com.dalreren.perftest;

public final class SizedEntry {

    public final Info info;

    public final long id;

    public SizedEntry(Info info, long id) {
        this.info = info;
        this.id = id;
    }

    public static final class Info {

        public final String name;

        public long size;

        public boolean compressed;

        public Info(String name) {
            this.name = name;
        }

        public int computeWidth() {
            // Returns 16 when compressed or when size exceeds 2^32 (4_294_967_296 itself gives 8);
            // otherwise returns 8.
            boolean isLarge = this.compressed || this.size > 4_294_967_296L;
            return isLarge ? 16 : 8;
        }
    }
}
