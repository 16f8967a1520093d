package io.galvafen.library.core.http.util;

/**
 * Connection failures that the listeners handle on their own.
 */
public enum SpecialException {
    SSL_HANDSHAKE_EXCEPTION,
    SOCKET_TIMEOUT_EXCEPTION
}
