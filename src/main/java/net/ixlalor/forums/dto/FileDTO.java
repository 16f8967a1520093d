package net.ixlalor.forums.dto;

import com.google.gson.Gson;

/**
 * A file to upload to the feedback system: its name and its Base64 content, sent as JSON.
 */
public class FileDTO {
    private final String name;
    private final String content;

    public FileDTO(String name, String content) {
        this.name = name;
        this.content = content;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
