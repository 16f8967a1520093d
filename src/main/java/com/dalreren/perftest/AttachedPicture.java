/*
 * Holds one picture's MIME type, optional description, numeric picture type and raw bytes,
 * registered under the id "APIC" through the superclass constructor. Equality and hashing cover
 * all four fields, and populateMediaMetadata passes the bytes and type to a MediaInfo.Builder.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Objects;

/**
 * Attached picture via the Attached Picture ("APIC") frame.
 */
@Stable
public final class AttachedPicture extends NamedKeyBase {

    public final String mimeType;
    @Nullable
    public final String description;
    public final int pictureType;
    public final byte[] pictureData;

    public AttachedPicture(String mimeType, @Nullable String description, int pictureType, byte[] pictureData) {
        super("APIC");
        this.mimeType = mimeType;
        this.description = description;
        this.pictureType = pictureType;
        // The array is stored as passed, not copied, so later writes to the caller's array show
        // through pictureData.
        this.pictureData = pictureData;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AttachedPicture other = (AttachedPicture) obj;
        // Bytes are compared by content, so instances built from separate but identical arrays are
        // equal; hashCode uses Arrays.hashCode to match.
        return pictureType == other.pictureType
                && Objects.equals(mimeType, other.mimeType)
                && Objects.equals(description, other.description)
                && Arrays.equals(pictureData, other.pictureData);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + pictureType;
        result = 31 * result + (mimeType != null ? mimeType.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(pictureData);
        return result;
    }

    @Override
    public void populateMediaMetadata(MediaInfo.Builder builder) {
        builder.setArtworkData(pictureData, pictureType);
    }

    @Override
    public String toString() {
        // The picture bytes are left out of the string, however large they are.
        return id + ": mimeType=" + mimeType + ", description=" + description;
    }
}
