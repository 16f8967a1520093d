package io.galvafen.library.core.http.response;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * A successful answer: its status code and body, with the body read as JSON into a class or type.
 */
public class HttpResponse {
    private static final Gson GSON = new Gson();

    private final int code;
    private final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }

    public String getJson() {
        return body;
    }

    public String getContent() {
        return body;
    }

    /**
     * The body read as JSON into clazz; null for an empty body.
     */
    public <T> T convert(Class<T> clazz) {
        return GSON.fromJson(body, clazz);
    }

    public <T> T parse(Class<T> clazz) {
        return convert(clazz);
    }

    /**
     * The body read as JSON into type (for generic types, from a TypeToken).
     */
    public Object convertByType(Type type) {
        return GSON.fromJson(body, type);
    }

    public Object convert(Type type) {
        return convertByType(type);
    }

    public Object parse(Type type) {
        return convertByType(type);
    }

    public Object parseType(Type type) {
        return convertByType(type);
    }

    public Object convertToType(Type type) {
        return convertByType(type);
    }

    @Override
    public String toString() {
        return "HttpResponse{code=" + code + ", body=" + body + "}";
    }
}
