package io.galvafen.library.core.http.request;

public enum HttpMethod {
    GET, POST, PUT, DELETE, HEAD, TRACE, PATCH, OPTIONS
}
