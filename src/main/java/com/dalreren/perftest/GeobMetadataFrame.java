/*
 * Holds one GEOB metadata frame: a MIME type, a file name, a description and a byte payload, and
 * passes the id "GEOB" to the MetadataFrame superclass. Equality and hashing cover all four
 * fields. The byte arrays are compared by content, not by reference.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Objects;

@UnstableApiMarker
public final class GeobMetadataFrame extends MetadataFrame {

    public final String description;

    public final String filename;

    public final String mimeType;

    public final byte[] pictureData;

    public GeobMetadataFrame(String mimeType, String filename, String description, byte[] pictureData) {
        super("GEOB");
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
        this.pictureData = pictureData;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class<?> clazz = o.getClass();
            // Requires the exact runtime class rather than instanceof; null string fields match
            // only null.
            if (GeobMetadataFrame.class == clazz) {
                GeobMetadataFrame that = (GeobMetadataFrame) o;
                return Objects.equals(this.mimeType, that.mimeType) && Objects.equals(this.filename, that.filename) && Objects.equals(this.description, that.description) && Arrays.equals(this.pictureData, that.pictureData);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        String mime = this.mimeType;
        // 527 is 17 * 31. Each step multiplies by 31 and adds the next field's hash, or 0 for
        // null. With every field null: 527*31 = 16337, *31 = 506447, *31 = 15699857, plus 0.
        int result = (527 + (mime != null ? mime.hashCode() : 0)) * 31;
        String name = this.filename;
        int hash = (result + (name != null ? name.hashCode() : 0)) * 31;
        String desc = this.description;
        return (hash + (desc != null ? desc.hashCode() : 0)) * 31 + Arrays.hashCode(this.pictureData);
    }

    @Override
    public String toString() {
        // Leaves out pictureData, so frames that differ only in their bytes print the same.
        return this.id + ": mimeType=" + this.mimeType + ", filename=" + this.filename + ", description=" + this.description;
    }
}
