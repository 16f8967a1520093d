package io.galvafen.library.core.http;

public class HttpConstants {

    /**
     * The errors that the library makes itself, with codes below any HTTP status.
     */
    public enum Error {
        DEFAULT_ERROR(-1, "Request failed"),
        NETWORK_ERROR(-2, "Network unavailable"),
        TIMEOUT_ERROR(-3, "Request timed out");

        private final int code;
        private final String message;

        Error(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
