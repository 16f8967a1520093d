/*
 * Holds a fixed set of parser options: three flags and a non-null name. equals and hashCode cover
 * all four fields, so two configs built from the same arguments compare and hash alike.
 */
package com.oplus.gallery.olive_decoder.jpeg;

import kotlin.jvm.internal.Intrinsics;

public final class JpegParserConfig {
    public final boolean onlyXmpMarker;
    public final boolean onlyMpfMarker;
    public final boolean delayLoadSOS;
    public final String name;

    /**
     * A null name throws before any field is set, so every instance has a non-null name, which
     * hashCode relies on.
     */
    public JpegParserConfig(boolean onlyXmpMarker, boolean onlyMpfMarker, boolean delayLoadSOS, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.onlyXmpMarker = onlyXmpMarker;
        this.onlyMpfMarker = onlyMpfMarker;
        this.delayLoadSOS = delayLoadSOS;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof JpegParserConfig)) {
            return false;
        } else {
            JpegParserConfig other = (JpegParserConfig)o;
            if (this.onlyXmpMarker != other.onlyXmpMarker) {
                return false;
            } else if (this.onlyMpfMarker != other.onlyMpfMarker) {
                return false;
            } else if (this.delayLoadSOS != other.delayLoadSOS) {
                return false;
            } else {
                return Intrinsics.areEqual(this.name, other.name);
            }
        }
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier hash with each flag counted as 1 or 0; for example, true, false,
        // true and a name hashing to h give ((1*31+0)*31+1)*31+h = 29822+h.
        int result = this.onlyXmpMarker ? 1 : 0;
        result = result * 31 + (this.onlyMpfMarker ? 1 : 0);
        result = result * 31 + (this.delayLoadSOS ? 1 : 0);
        result = result * 31 + this.name.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "JpegParserConfig(name:" + this.name + ", onlyXmpMarker=" + this.onlyXmpMarker + ", onlyMpfMarker=" + this.onlyMpfMarker + ", delayLoadSOS=" + this.delayLoadSOS + ")";
    }
}
