/*
 * Immutable value pairing a library name with a version; equality, hashing and the text form all
 * use both fields, and the constructor throws NullPointerException if either is null.
 */
package com.dalreren.perftest;

final class LibraryVersionImpl extends LibraryVersion {

    private final String libraryName;
    private final String version;

    LibraryVersionImpl(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public String getLibraryName() {
        return libraryName;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any LibraryVersion through its getters, not only this class, so another
        // implementation with the same name and version counts as equal.
        if (o instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion) o;
            return (this.libraryName.equals(that.getLibraryName()))
                    && (this.version.equals(that.getVersion()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes both field hashes using multiplication by 1000003 and XOR, so swapping the name
        // and version strings usually changes the result.
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
    }

    @Override
    public String toString() {
        return "LibraryVersion{" + "libraryName=" + libraryName + ", " +
                "version=" + version + "}";
    }
}
