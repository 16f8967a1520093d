/*
 * Describes a POST call as form params, headers and file parts, assembled by Builder. Builder
 * either adopts a whole map or adds single entries, creating a HashMap or ArrayList only on first
 * use. build hands the same references on to the request.
 */
package com.ixlalor.membership.sdk.data.bean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostRequest {

    /**
     * Final only as references: the maps may be null when nothing was added, and they stay shared
     * with the builder.
     */
    public final Map<String, String> params;
    public final Map<String, String> header;
    public List<FileInput> files;

    private PostRequest(Builder builder) {
        this.params = builder.params;
        this.header = builder.header;
        this.files = builder.files;
    }

    public static class FileInput {

        public String key;
        public String filename;
        public File file;

        public FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }

        @Override
        public String toString() {
            return "FileInput{" +
                    "key='" + key + '\'' +
                    ", filename='" + filename + '\'' +
                    ", file=" + file +
                    '}';
        }
    }

    public static class Builder {

        Map<String, String> header;
        Map<String, String> params;
        List<FileInput> files;

        public Builder headers(Map<String, String> header) {
            this.header = header;
            return this;
        }

        /**
         * Adopts the caller's map, so later addParams calls write into that map; calling params
         * after addParams discards the entries added before.
         */
        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /**
         * A repeated key overwrites its earlier value, as HashMap.put does.
         */
        public Builder addParams(String key, String value) {
            if (params == null) {
                params = new HashMap<>();
            }
            params.put(key, value);
            return this;
        }

        public Builder addHeader(String key, String value) {
            if (header == null) {
                header = new HashMap<>();
            }
            header.put(key, value);
            return this;
        }

        /**
         * Files are appended in call order, and duplicates are kept.
         */
        public Builder addFile(String key, String fileName, File file) {
            if (files == null) {
                files = new ArrayList<>();
            }
            files.add(new FileInput(key, fileName, file));
            return this;
        }

        /**
         * A builder reused after build shares its maps and list with every request already built.
         */
        public PostRequest build() {
            return new PostRequest(this);
        }
    }
}
